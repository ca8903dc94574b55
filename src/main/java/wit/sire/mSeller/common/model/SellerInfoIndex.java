/*
 * Describes a named index range. It reuses AbstractSellerInfo with the start index as the id and a
 * blacklist status of false.
 */
package wit.sire.mSeller.common.model;

public class SellerInfoIndex extends AbstractSellerInfo {
	/**
	 * The end index
	 */
	private Long indexEnd;
	/**
	 * The start index
	 */
	private Long indexStart;

	public SellerInfoIndex(Long indexStart, Long indexEnd, String name) {

		// The start index also serves as the superclass id, and the status is always
		// Boolean.FALSE.
		super(indexStart, name, Boolean.FALSE);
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
