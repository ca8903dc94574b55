/*
 * Header-only SMS response. Its primitive parameters are boxed for the base constructor, so no
 * header field can be null here.
 */
package wit.sire.mSeller.common.protocol.response;

public class SubAgentTransferPlafondResponse extends SmsResponse
{

	public SubAgentTransferPlafondResponse(int opCode, long sequenceNumber,
			long activityId, int fragmentId, int totalFragments)
	{
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
	}
}
