package wit.sire.mSeller.common.protocol.response;

/**
 * The id of the user found by user name.
 */
public class QueryUserByUsernameResponse extends SmsResponse {

	private Long userId;

	public QueryUserByUsernameResponse(Integer opCode, Long sequenceNumber, Long activityId, Integer fragmentId, Integer totalFragments, Long userId) {
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
		this.userId = userId;
	}

	public Long getUserId() {
		return userId;
	}
}
