/*
 * SmsResponse subtype that adds nothing and passes all five values straight to the parent
 * constructor.
 */
package wit.sire.mSeller.common.protocol.response;

public class AssociateToStoreResponse extends SmsResponse
{
	public AssociateToStoreResponse(Integer statusCode, Long serverDate, Long requestId, Integer sellerId, Integer state)
	{
		super(statusCode, serverDate, requestId, sellerId, state);
	}
}
