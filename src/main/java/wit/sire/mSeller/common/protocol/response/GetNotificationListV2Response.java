/*
 * Wraps a notification list reply: header values go to SmsResponse, and the payload is a response
 * type, a list version string and a list of AbstractNotificationInfo entries.
 */
package wit.sire.mSeller.common.protocol.response;

import java.util.List;

import wit.sire.mSeller.common.model.AbstractNotificationInfo;

public class GetNotificationListV2Response extends SmsResponse {

		
	/*long requestedPartitionStart*/
	private Long requestedPartitionStart;
	/*long requestedParitionEnd*/
	private Long requestedParitionEnd;
	/* response Type,  (0-full list; 1-changes) */
	private int responseType;
	/* string notificationListVersion*/
	private String listVersion;
	/**
	 * Kept as the caller's list object, so later changes to that list show through the getter.
	 */
	private List<AbstractNotificationInfo> notificationInfo;
	

	public GetNotificationListV2Response(Integer responseStatus,
			Long requestID, Long timeStamp, Integer version, Integer scspFlags,
			int responseType, String notificationListVersion,
			List<AbstractNotificationInfo> notifications) {
		// The constructor sets listVersion and responseType through their setters and the list
		// directly. The two partition bounds are not constructor arguments and stay null until
		// their setters are called.
		super(responseStatus, requestID, timeStamp, version, scspFlags);
		setListVersion(notificationListVersion);
		this.notificationInfo = notifications;
		setResponseType(responseType);
	}

	public String getListVersion() {
		return listVersion;
	}

	/**
	 * Read side of notificationInfo; the matching setter is setNotificationInfo, not
	 * setNotifications.
	 */
	public List<AbstractNotificationInfo> getNotifications() {
		return notificationInfo;
	}

	public Long getRequestedParitionEnd() {
		return requestedParitionEnd;
	}

	public Long getRequestedPartitionStart() {
		return requestedPartitionStart;
	}

	public int getResponseType() {
		return responseType;
	}

	public void setListVersion(String listVersion) {
		this.listVersion = listVersion;
	}

	public void setNotificationInfo(List<AbstractNotificationInfo> notificationInfo) {
		this.notificationInfo = notificationInfo;
	}

	public void setRequestedParitionEnd(Long requestedParitionEnd) {
		this.requestedParitionEnd = requestedParitionEnd;
	}

	public void setRequestedPartitionStart(Long requestedPartitionStart) {
		this.requestedPartitionStart = requestedPartitionStart;
	}

	public void setResponseType(int responseType) {
		this.responseType = responseType;
	}
	
}
