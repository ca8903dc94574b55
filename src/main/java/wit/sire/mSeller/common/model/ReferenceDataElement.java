package wit.sire.mSeller.common.model;

/**
 * One key and value of the reference data.
 */
public class ReferenceDataElement {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
