/*
 * Mutable notification record with an id, subject, message, type, creation date, viewed flag and
 * owning entity id. Unknown JSON properties are ignored during deserialization, and the
 * no-argument constructor lets Jackson create the object before filling it.
 */
package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Notification {

	/**
	 * Wrapper types let the notification id and entity id stay null when they are not supplied.
	 */
	private Long notificationId;
	private String message;
	private String subject;
	private NotificationTypes type;
	/**
	 * Kept as the raw string received, with no parsing or format check.
	 */
	private String creationDate;
	/**
	 * Primitive, so it defaults to false when it is not supplied.
	 */
	private boolean viewed;
	private Long entityId;

	public Notification() {
		super();
	}

	public Notification(Long notificationId, String message, String subject, NotificationTypes type, String creationDate,
			boolean viewed, Long entityId) {
		super();
		this.notificationId = notificationId;
		this.message = message;
		this.subject = subject;
		this.type = type;
		this.creationDate = creationDate;
		this.viewed = viewed;
		this.entityId = entityId;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public Long getEntityId() {
		return entityId;
	}

	public String getMessage() {
		return message;
	}

	public Long getNotificationId() {
		return notificationId;
	}

	public String getSubject() {
		return subject;
	}

	public NotificationTypes getType() {
		return type;
	}

	public boolean isViewed() {
		return viewed;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNotificationId(Long notificationId) {
		this.notificationId = notificationId;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setType(NotificationTypes type) {
		this.type = type;
	}

	public void setViewed(boolean viewed) {
		this.viewed = viewed;
	}

	
}
