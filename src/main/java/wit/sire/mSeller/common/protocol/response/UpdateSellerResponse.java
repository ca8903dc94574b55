/*
 * An SmsResponse carrying the id of the updated seller; the five header values go to the
 * superclass, and the id is set only by the constructor.
 */
package wit.sire.mSeller.common.protocol.response;

/**
 * The id of the updated seller.
 */
public class UpdateSellerResponse extends SmsResponse {

	private Long sellerId;

	public UpdateSellerResponse(Integer opCode, Long sequenceNumber, Long activityId, Integer fragmentId, Integer totalFragments, Long sellerId) {
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
		this.sellerId = sellerId;
	}

	public Long getSellerId() {
		return sellerId;
	}
}
