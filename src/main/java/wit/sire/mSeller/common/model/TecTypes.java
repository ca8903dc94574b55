/*
 * Maps the numeric codes 0 and 1 to type constants; the static map built at class load lets
 * fromCode look codes up directly.
 */
package wit.sire.mSeller.common.model;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"serial"})
public enum TecTypes {
	SALES_TEC(0), INSTALLER_TEC(1);
	private static Map<Integer, TecTypes> codes = new HashMap<Integer, TecTypes>();
	static {
		for (final TecTypes e : values()) {
			codes.put(e.code, e);
		}
	}
	// Unknown or null codes throw IllegalArgumentException instead of returning null.
	public static TecTypes fromCode(final Integer code) {
		if (!codes.containsKey(code)) {
			throw new IllegalArgumentException("TEC Type Unknon: " + code);
		}
		return codes.get(code);
	}
	public int code;
	private TecTypes(final int code) {
		this.code = code;
	}
	public int getCode() {
		return this.code;
	}
}
