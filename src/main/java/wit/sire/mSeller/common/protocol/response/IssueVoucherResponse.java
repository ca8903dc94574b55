package wit.sire.mSeller.common.protocol.response;

/**
 * The result of issuing a voucher: its code, serial and id, its value in product units and in
 * currency, and a publicity index.
 */
public class IssueVoucherResponse extends SmsResponse {

	/*
	int responseStatus
	long requestID
	long timeStamp
	int version
	int scsp flags
	string Voucher Code
	string Voucher serial
	string Voucher Id
	long Value in Units
	int publicity Index
	long Value in Currency
	*/
	
	private String voucherCode;
	private String voucherSerial;
	private String voucherId;
	/**
	 * Both values are Long here, while GetReceiptResponse uses Double for the same kind of
	 * amounts, so fractional values cannot be held. Converting between the two needs an explicit
	 * choice of rounding.
	 */
	private Long valueUnits; /* value in units of the product offered */
	private Integer publicityIndex;
	private Long valueCurrency; /* value in units of the local currency */

	/**
	 * Instantiates a new issue voucher response.
	 *
	 * @param responseStatus the response status
	 * @param requestID the request id
	 * @param timeStamp the time stamp
	 * @param version the version
	 * @param scspFlags the scsp flags
	 * @param voucherCode the voucher code
	 * @param voucherSerial the voucher serial
	 * @param voucherId the voucher id
	 * @param valueInUnits the value in units
	 * @param publicityIndex the publicity index
	 * @param valueInCurrency the value in currency
	 */
	public IssueVoucherResponse(Integer responseStatus, Long requestID,Long timeStamp,Integer version, Integer scspFlags,
			String voucherCode, String voucherSerial, String voucherId, Long valueInUnits, Integer publicityIndex,
			Long valueInCurrency) {
		// The publicity index sits between the two values in the argument list, following the wire
		// order. The three String arguments and the two Long arguments can each be swapped without
		// a compile error.
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		this.voucherCode = voucherCode;
		this.voucherSerial = voucherSerial;
		this.voucherId = voucherId;
		this.valueUnits = valueInUnits;
		this.publicityIndex = publicityIndex;
		this.valueCurrency = valueInCurrency;
		
	}

	/**
	 * Gets the publicity index.
	 *
	 * @return the publicity index
	 */
	public Integer getPublicityIndex() {
		return publicityIndex;
	}

	/**
	 * Gets the value currency.
	 *
	 * @return the value currency
	 */
	public Long getValueCurrency() {
		return valueCurrency;
	}

	/**
	 * Gets the value units.
	 *
	 * @return the value units
	 */
	public Long getValueUnits() {
		return valueUnits;
	}

	/**
	 * Gets the voucher code.
	 *
	 * @return the voucher code
	 */
	public String getVoucherCode() {
		return voucherCode;
	}

	/**
	 * Gets the voucher id.
	 *
	 * @return the voucher id
	 */
	public String getVoucherId() {
		return voucherId;
	}

	/**
	 * Gets the voucher serial.
	 *
	 * @return the voucher serial
	 */
	public String getVoucherSerial() {
		return voucherSerial;
	}

	/**
	 * Sets the publicity index.
	 *
	 * @param publicityIndex the new publicity index
	 */
	public void setPublicityIndex(Integer publicityIndex) {
		this.publicityIndex = publicityIndex;
	}

	/**
	 * Sets the value currency.
	 *
	 * @param valueCurrency the value currency to set
	 */
	public void setValueCurrency(Long valueCurrency) {
		this.valueCurrency = valueCurrency;
	}

	/**
	 * Sets the value units.
	 *
	 * @param valueUnits the units value
	 */
	public void setValueUnits(Long valueUnits) {
		this.valueUnits = valueUnits;
	}


	/**
	 * Sets the voucher code.
	 *
	 * @param voucherCode the new voucher code
	 */
	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}

	/**
	 * Sets the voucher id.
	 *
	 * @param voucherId the new voucher id
	 */
	public void setVoucherId(String voucherId) {
		this.voucherId = voucherId;
	}

	/**
	 * Sets the voucher serial.
	 *
	 * @param voucherSerial the new voucher serial
	 */
	public void setVoucherSerial(String voucherSerial) {
		this.voucherSerial = voucherSerial;
	}
		
}
