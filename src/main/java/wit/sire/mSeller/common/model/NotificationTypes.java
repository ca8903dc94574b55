/*
 * Six notification kinds with ids 1 to 6.
 */
package wit.sire.mSeller.common.model;

public enum NotificationTypes {
	BALANCE(1), TERMINAL(2), MESSAGE(3), ENTITY(4), WARNING(5), POPUP(6);

	/**
	 * Scans values() in order; an id outside 1 to 6, such as 0, throws IllegalArgumentException.
	 */
	public static NotificationTypes getNotificationTypeById(int id) {
		for (NotificationTypes type : NotificationTypes.values()) {
			if (type.getId() == id) {
				return type;
			}
		}
		throw new IllegalArgumentException("No such notification type for id " + id);
	}

	private int id;

	private NotificationTypes(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
