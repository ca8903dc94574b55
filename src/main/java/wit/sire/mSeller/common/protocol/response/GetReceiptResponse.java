/*
 * Carries a sale receipt: the five header values go to SmsResponse, and ten sale fields are stored
 * unchanged, each with a getter and setter. These are the operation id, value in units and in
 * currency, units label, msisdn, operation date, seller id, product name and subtype, and
 * publicity index.
 */
package wit.sire.mSeller.common.protocol.response;

import java.util.Date;

public class GetReceiptResponse extends SmsResponse{

	/*
	int responseStatus
	long requestID
	long timeStamp
	int version
	int scsp flags
	long Sale Operation ID
	date operation Date
	double value units
	string units
	double value currency
	long sellerID
	string msisdn
	string prodName
	string prodSubType
	int publicityIndex
	*/
	
	private Long saleOperationId;
	private Double valueUnits;
	private String units;
	private Double valueCurrency;
	private String msisdn;
	/**
	 * Held as the Date object passed in; the getter and setter hand over that same reference.
	 */
	private Date operationDate;
	private Long sellerId;
	private String prodName;
	private String prodSubType;
	private Integer publicityIndex;

	/**
	 * The argument order is saleOperationId, valueUnits, units, valueCurrency, msisdn,
	 * operationDate, sellerId, then the product fields. This does not follow the block comment
	 * above, where the operation date comes second, so a caller mapping that list must reorder.
	 * valueUnits and valueCurrency are both Double and can be swapped without any compile error.
	 */
	public GetReceiptResponse(Integer responseStatus, Long requestID, Long timeStamp, Integer version, Integer scspFlags,
			Long saleOperationId, Double valueUnits, String units, Double valueCurrency, String msisdn,
			Date operationDate, Long sellerId, String prodName, String prodSubtype, Integer publicityIndex	) {
	
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		this.saleOperationId = saleOperationId;
		this.valueUnits = valueUnits;
		this.units = units;
		this.valueCurrency = valueCurrency;
		this.msisdn = msisdn;
		this.operationDate = operationDate;
		this.sellerId = sellerId;
		this.prodName = prodName;
		// The parameter is spelled prodSubtype while the field is prodSubType.
		this.prodSubType = prodSubtype;
		this.publicityIndex = publicityIndex;
		
	}

	public String getMsisdn() {
		return msisdn;
	}

	public Date getOperationDate() {
		return operationDate;
	}

	public String getProdName() {
		return prodName;
	}

	public String getProdSubType() {
		return prodSubType;
	}


	public Integer getPublicityIndex() {
		return publicityIndex;
	}

	public Long getSaleOperationId() {
		return saleOperationId;
	}

	public Long getSellerId() {
		return sellerId;
	}

	public String getUnits() {
		return units;
	}

	public Double getValueCurrency() {
		return valueCurrency;
	}

	public Double getValueUnits() {
		return valueUnits;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setOperationDate(Date operationDate) {
		this.operationDate = operationDate;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setProdSubType(String prodSubType) {
		this.prodSubType = prodSubType;
	}

	public void setPublicityIndex(Integer publicityIndex) {
		this.publicityIndex = publicityIndex;
	}

	public void setSaleOperationId(Long saleOperationId) {
		this.saleOperationId = saleOperationId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public void setValueCurrency(Double valueCurrency) {
		this.valueCurrency = valueCurrency;
	}

	public void setValueUnits(Double valueUnits) {
		this.valueUnits = valueUnits;
	}
}
