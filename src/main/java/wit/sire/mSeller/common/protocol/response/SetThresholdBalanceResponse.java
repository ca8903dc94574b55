/*
 * SMS response carrying the common header fields plus the new threshold as text. The threshold
 * cannot change after construction, because only a getter exists for it.
 */
package wit.sire.mSeller.common.protocol.response;

public class SetThresholdBalanceResponse extends SmsResponse
{
	private String newThreshold;

	public SetThresholdBalanceResponse(Integer opCode, Long sequenceNumber, Long activityId, Integer fragmentId, Integer totalFragments, String newThreshold) {
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
		this.newThreshold = newThreshold;
	}

	public String getNewThreshold() {
		return newThreshold;
	}
}
