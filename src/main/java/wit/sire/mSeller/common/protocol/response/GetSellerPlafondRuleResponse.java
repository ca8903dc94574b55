package wit.sire.mSeller.common.protocol.response;

import java.util.Date;

/**
 * The plafond rule set for a seller, which is a subset of the rule fields in
 * GetEntityDetailsResponse.
 */
public class GetSellerPlafondRuleResponse extends SmsResponse {

	
	/*
	int responseStatus
	long requestID
	long timeStamp
	int version
	int scsp flags
	double Plafond Limit
	string Limit Units
	int validity (1 - euro, 2 - month, 0 - no expiry)
	int reposition (0 - no auto reposition, 1 - auto reposition)
	date reposition end date
	*/
	private Double plafondLimit;
	/**
	 * Validity and reposition are plain Integers. Nothing here limits them to the codes listed
	 * above, so unknown codes are stored unchanged.
	 */
	private String limitUnits; 
	private Integer validity;
	private Integer reposition;
	private Date repositionEndDate;
	

	/**
	 * Instantiates a new gets the seller plafond rule response.
	 *
	 * @param responseStatus the response status
	 * @param requestID the request id
	 * @param timeStamp the time stamp
	 * @param version the version
	 * @param scspFlags the scsp flags
	 * @param plafondLimit the plafond limit
	 * @param LimitUnits the limit units
	 * @param Validity the validity
	 * @param reposition the reposition
	 * @param repositionEndDate the reposition end date
	 */
	public GetSellerPlafondRuleResponse(Integer responseStatus, Long requestID, Long timeStamp, Integer version, Integer scspFlags, Double plafondLimit, String LimitUnits, Integer Validity, Integer reposition, Date repositionEndDate	) {
		// Argument order: limit, limit units, validity, reposition, end date.
		// GetEntityDetailsResponse puts reposition and the end date before validity, so do not
		// copy call sites between the two. The end date is stored by reference.
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		this.plafondLimit = plafondLimit;
		this.limitUnits = LimitUnits;
		this.validity = Validity;
		this.reposition = reposition;
		this.repositionEndDate = repositionEndDate;	
	}


	/**
	 * Gets the limit units.
	 *
	 * @return the limit units
	 */
	public String getLimitUnits() {
		return limitUnits;
	}


	/**
	 * Gets the plafond limit.
	 *
	 * @return the plafond limit
	 */
	public Double getPlafondLimit() {
		return plafondLimit;
	}


	/**
	 * Gets the reposition.
	 *
	 * @return the reposition
	 */
	public Integer getReposition() {
		return reposition;
	}


	/**
	 * Gets the reposition end date.
	 *
	 * @return the reposition end date
	 */
	public Date getRepositionEndDate() {
		return repositionEndDate;
	}


	/**
	 * Gets the validity.
	 *
	 * @return the validity
	 */
	public Integer getValidity() {
		return validity;
	}


	/**
	 * Sets the limit units.
	 *
	 * @param limitUnits the new limit units
	 */
	public void setLimitUnits(String limitUnits) {
		this.limitUnits = limitUnits;
	}

	/**
	 * Sets the plafond limit.
	 *
	 * @param plafondLimit the new plafond limit
	 */
	public void setPlafondLimit(Double plafondLimit) {
		this.plafondLimit = plafondLimit;
	}

	/**
	 * Sets the reposition.
	 *
	 * @param reposition the new reposition
	 */
	public void setReposition(Integer reposition) {
		this.reposition = reposition;
	}


	/**
	 * Sets the reposition end date.
	 *
	 * @param repositionEndDate the new reposition end date
	 */
	public void setRepositionEndDate(Date repositionEndDate) {
		this.repositionEndDate = repositionEndDate;
	}


	/**
	 * Sets the validity.
	 *
	 * @param validity the new validity
	 */
	public void setValidity(Integer validity) {
		this.validity = validity;
	}

	
	
	

}
