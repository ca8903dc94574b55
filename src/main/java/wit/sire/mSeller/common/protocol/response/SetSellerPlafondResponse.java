/*
 * Reply to a set-seller-plafond request that adds nothing to the base SMS header fields.
 */
package wit.sire.mSeller.common.protocol.response;

public class SetSellerPlafondResponse extends SmsResponse
{

	public SetSellerPlafondResponse(Integer opCode, Long sequenceNumber,
			Long activityId, Integer fragmentId, Integer totalFragments)
	{
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
	}

}
