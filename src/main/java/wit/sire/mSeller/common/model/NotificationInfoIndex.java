/*
 * Notification entry that stands for a range of indexes: the start index also serves as the id
 * passed to AbstractNotificationInfo, and the entry always starts as not viewed.
 */
package wit.sire.mSeller.common.model;

public class NotificationInfoIndex extends AbstractNotificationInfo {

	private Long indexStart;
	private Long indexEnd;

	public NotificationInfoIndex(Long indexStart, Long indexEnd, String description) {
		super(indexStart, description, false);

		setIndexStart(indexStart);
		setIndexEnd(indexEnd);

	}

	public Long getIndexEnd() {
		return indexEnd;
	}

	public Long getIndexStart() {
		return indexStart;
	}

	public void setIndexEnd(Long indexEnd) {
		this.indexEnd = indexEnd;
	}

	public void setIndexStart(Long indexStart) {
		this.indexStart = indexStart;
	}

}
