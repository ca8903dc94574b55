/*
 * Eight entity kinds, each with an integer code; a static map built at class load gives reverse
 * lookup from code to constant.
 */
package wit.sire.mSeller.common.model;

import java.util.HashMap;
import java.util.Map;

public enum EntityTypes {

	AGENT(0), STORE(1), ASSISTANT_SELLER(2), SUPERVISOR_SELLER(3), TEC(4), TEC_INSTALLER_USER(5),
	SUB_AGENT(6), SIRE_USER(7);

	private static Map<Integer, EntityTypes> codes = new HashMap<Integer, EntityTypes>();

	/**
	 * A null or unmapped code, such as 8, throws IllegalArgumentException rather than returning
	 * null.
	 */
	public static EntityTypes fromCode(Integer ides) {
		if (codes.containsKey(ides))
			return codes.get(ides);
		else
			throw new IllegalArgumentException("Entity Type Unknown: " + ides);
	}

	static {
		for (EntityTypes at : EntityTypes.values()) {
			codes.put(at.code, at);
		}
	}

	public int code;

	private EntityTypes(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
