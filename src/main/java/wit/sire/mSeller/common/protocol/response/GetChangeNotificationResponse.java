package wit.sire.mSeller.common.protocol.response;

/**
 * Carries only the common header plus the requested partition bounds. The response type and change
 * list named in the wire comment are not held here.
 */
public class GetChangeNotificationResponse extends SmsResponse {

	/*
	 * int responseStatus long requestID long timeStamp int version int scsp
	 * flags long Partition Requested Start long Partition Requested End int
	 * Response Type (0-full list; 1-changes) if 0 -> the Notification List,
	 * along A list of changes since a given version (based on a time stamp)
	 */
	/* Indicates the starting slot for the requested partition of the version. */
	private Long requestedPartitionStart;

	/* Indicates the ending slot for the requested partition of the version. */
	private Long requestedParitionEnd;

	/**
	 * The partition bounds are not constructor arguments, so they stay null until their setters
	 * are called.
	 */
	public GetChangeNotificationResponse(Integer responseStatus, Long requestID, Long timeStamp, Integer version,
			Integer scspFlags) {
		super(responseStatus, requestID, timeStamp, version, scspFlags);
	}

	public Long getRequestedParitionEnd() {
		return requestedParitionEnd;
	}

	public Long getRequestedPartitionStart() {
		return requestedPartitionStart;
	}

	public void setRequestedParitionEnd(Long requestedParitionEnd) {
		this.requestedParitionEnd = requestedParitionEnd;
	}

	public void setRequestedPartitionStart(Long requestedPartitionStart) {
		this.requestedPartitionStart = requestedPartitionStart;
	}

}
