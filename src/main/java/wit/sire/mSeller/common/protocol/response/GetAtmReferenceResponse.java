/*
 * Carries the result of an ATM reference request: the five header values go to SmsResponse, and
 * four payload values (reference, entity, amount and publicity index) are held here with plain
 * getters and setters.
 */
package wit.sire.mSeller.common.protocol.response;

public class GetAtmReferenceResponse extends SmsResponse {

	private String reference;
	private String entity;
	private Double amountInCurrency;
	private Integer publicityIndex;
	
	/*
	int responseStatus
	long requestID
	long timeStamp
	int version
	int scsp flags
	string Reference
	string Entity
	double Amount in Currency
	int Publicity Index
	*/
	public GetAtmReferenceResponse(Integer responseStatus, Long requestID,Long timeStamp,Integer version, Integer scspFlags,
			String Reference, String Entity, Double AmountInCurrency, Integer PublicityIndex
			) {
		// The header goes to the superclass first. The payload arguments are then stored as given
		// with no checks, and since all are boxed types any of them may be null.
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		this.reference = Reference;
		this.entity = Entity;
		this.amountInCurrency = AmountInCurrency;
		this.publicityIndex = PublicityIndex;
	}

	public Double getAmountInCurrency() {
		return amountInCurrency;
	}

	public String getEntity() {
		return entity;
	}

	public Integer getPublicityIndex() {
		return publicityIndex;
	}

	public String getReference() {
		return reference;
	}

	public void setAmountInCurrency(Double amountInCurrency) {
		this.amountInCurrency = amountInCurrency;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public void setPublicityIndex(Integer publicityIndex) {
		this.publicityIndex = publicityIndex;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}
	
	
	
	
	
}
