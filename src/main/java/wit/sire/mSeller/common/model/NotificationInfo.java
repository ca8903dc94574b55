/*
 * A single notification entry for display that adds a timestamp, a subject and an integer type
 * code to the id, description and view status held by AbstractNotificationInfo.
 */
package wit.sire.mSeller.common.model;

import java.util.Date;

/**
 * Notification Info. object which functions as a single notification entry
 */
public class NotificationInfo extends AbstractNotificationInfo {

	private Date timeStamp;
	private String notificationsSubject;
	/**
	 * Stored as a raw Integer rather than a NotificationTypes constant, so any value is accepted.
	 */
	private Integer notificationType;
	
	/**
	 * A per-instance counter that is not shared between objects: it starts at 0 and the
	 * constructor adds one, so every instance reports 1.
	 */
	private Integer NotificationsSize =0;

	/**
	 * @param description Notification Description/body
	 * @param date Time/Date of notification creation
	 */
	public NotificationInfo(Long notificationId, String notificationSubject, String description, Date date, Integer notificationType, Boolean viewStatus) {
		super(notificationId, description,viewStatus);
		this.timeStamp = date;
		this.notificationsSubject = notificationSubject;
		this.notificationType = notificationType;
		this.viewStatus = viewStatus;
		
		NotificationsSize ++;
	}

	public String getNotificationSubject() {
		return notificationsSubject;
	}

	public Integer getNotificationType() {
		return notificationType;
	}
	
	public Integer getNotificationsSize() {
		return NotificationsSize;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}

	public void setNotificationSubject(String notificationSubject) {
		this.notificationsSubject = notificationSubject;
	}

	public void setNotificationType(Integer notificationType) {
		this.notificationType = notificationType;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

}
