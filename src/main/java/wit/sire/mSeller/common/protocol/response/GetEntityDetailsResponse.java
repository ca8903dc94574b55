/*
 * Holds a seller's details as returned in one response: identity, plafond rule and amounts,
 * reposition settings, entity and account type, and blacklist status. The constructor hands the
 * five header values to SmsResponse and stores the fourteen payload values unchanged. Each value
 * then has a plain getter and setter, and nothing is derived or checked.
 */
package wit.sire.mSeller.common.protocol.response;

import java.util.Date;

public class GetEntityDetailsResponse extends SmsResponse {
	/*
	int responseStatus
	long requestID
	long timeStamp
	int version
	int scsp flags
	long sellerID
	string sellerName
	string sellerUsername
	int Plafond Rule Type
	double Current Plafond
	double Spent Euros
	double plafond Limit
	int reposition (0 - no auto reposition; 1 - auto reposition)
	date reposition end date
	int validity (1 - euro | 2 - month | 0 - no expiry)
	string limit units
	int Entity Type
	int Account Type
	bool blacklist status
	*/
	private Long sellerId;
	private String sellerName;
	private String sellerUsername; 
	private Integer plafondRuleType;
	/**
	 * Filled from the constructor argument currentEuros; the field and its accessors use the name
	 * plafond instead.
	 */
	private Double currentPlafond;
	/**
	 * Filled from the constructor argument spentEuros.
	 */
	private Double spentPlafond;
	private Double plafondLimit;
	private String limitUnits;
	/**
	 * Takes the codes listed in the block above, but no range check is made, so any integer passed
	 * in is kept.
	 */
	private Integer validity;
	private Integer reposition;
	private Date repositionEndDate;
	private Integer entityType;
	private Integer accountType;
	/**
	 * Boxed Boolean, so it can be null as well as true or false; callers that unbox it must handle
	 * null.
	 */
	private Boolean blacklistStatus;
	
	
	/**
	 * Arguments are positional and several share a type, so order matters. After plafondLimit come
	 * reposition, repositionEndDate, validity and limitUnits, which is not the order the fields
	 * are declared in. Passing validity and reposition the other way round still compiles, because
	 * both are Integer, and silently mixes up their codes.
	 */
	public GetEntityDetailsResponse(Integer responseStatus, Long requestID,
			Long timeStamp, Integer version, Integer scspFlags, Long sellerID,
			String sellerName, String sellerUsername,
			Integer plafondRuleType, Double currentEuros, Double spentEuros,
			Double plafondLimit, Integer reposition,
			Date repositionEndDate, Integer validity, String limitUnits,
			Integer entityType, Integer accountType, Boolean blacklistStatus) {
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		this.sellerId = sellerID;
		this.sellerName = sellerName;
		this.sellerUsername = sellerUsername;
		this.plafondRuleType = plafondRuleType;
		this.currentPlafond = currentEuros;
		this.spentPlafond = spentEuros;
		this.plafondLimit = plafondLimit;
		this.limitUnits = limitUnits;
		this.validity = validity;
		this.reposition = reposition;
		this.repositionEndDate = repositionEndDate;
		this.entityType = entityType;
		this.accountType = accountType;
		this.blacklistStatus = blacklistStatus;	
	}


	public Integer getAccountType() {
		return accountType;
	}


	public Boolean getBlacklistStatus() {
		return blacklistStatus;
	}


	public Double getCurrentPlafond() {
		return currentPlafond;
	}


	public Integer getEntityType() {
		return entityType;
	}


	public String getLimitUnits() {
		return limitUnits;
	}


	public Double getPlafondLimit() {
		return plafondLimit;
	}


	public Integer getPlafondRuleType() {
		return plafondRuleType;
	}


	public Integer getReposition() {
		return reposition;
	}


	/**
	 * Returns the same Date object that was stored, not a copy.
	 */
	public Date getRepositionEndDate() {
		return repositionEndDate;
	}


	public Long getSellerId() {
		return sellerId;
	}


	public String getSellerName() {
		return sellerName;
	}


	public String getSellerUsername() {
		return sellerUsername;
	}


	public Double getSpentPlafond() {
		return spentPlafond;
	}


	public Integer getValidity() {
		return validity;
	}


	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}


	public void setBlacklistStatus(Boolean blacklistStatus) {
		this.blacklistStatus = blacklistStatus;
	}


	public void setCurrentPlafond(Double currentPlafond) {
		this.currentPlafond = currentPlafond;
	}


	public void setEntityType(Integer entityType) {
		this.entityType = entityType;
	}


	public void setLimitUnits(String limitUnits) {
		this.limitUnits = limitUnits;
	}


	public void setPlafondLimit(Double plafondLimit) {
		this.plafondLimit = plafondLimit;
	}


	public void setPlafondRuleType(Integer plafondRuleType) {
		this.plafondRuleType = plafondRuleType;
	}


	public void setReposition(Integer reposition) {
		this.reposition = reposition;
	}


	public void setRepositionEndDate(Date repositionEndDate) {
		this.repositionEndDate = repositionEndDate;
	}


	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}


	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}


	public void setSellerUsername(String sellerUsername) {
		this.sellerUsername = sellerUsername;
	}


	public void setSpentPlafond(Double spentPlafond) {
		this.spentPlafond = spentPlafond;
	}


	public void setValidity(Integer validity) {
		this.validity = validity;
	}
	
	
	
	
}
