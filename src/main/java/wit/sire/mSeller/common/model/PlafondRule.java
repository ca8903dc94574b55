/*
 * Enumerates six plafond rule kinds, each with a numeric id and a Portuguese description. It
 * resolves them by id or by case-insensitive constant name through two lookup maps, which are
 * built once when the enum class initializes.
 */
package wit.sire.mSeller.common.model;

import java.util.HashMap;
import java.util.Map;

public enum PlafondRule {
	NoLimitNoValidity(1l, "Sem limites de UTTs e sem validade nos UTTs."),
	NoLimitWithValidity(2l, "Sem limites de UTTs mas com validade nos UTTs."),
	LimitNoRepositionNoValidity(3l, "Com limite de UTTs, sem reposição e sem validade nos UTTs."),
	LimitNoRepositionWithValidity(4l, "Com limite de UTTs, sem reposição e com validade nos UTTs"),
	LimitWithRepositionNoRepositionLimitDate(5l, "Com limite de UTTs, com reposição e sem data limite na reposição."),
	LimitWithRepositionWithRepositionLimitDate(6l,
			"Com limite de UTTs, com reposição e com data limite na reposição.");

	private static Map<Long, PlafondRule> ids = new HashMap<Long, PlafondRule>();

	private static Map<String, PlafondRule> names = new HashMap<String, PlafondRule>();

	static {
		for (PlafondRule e : PlafondRule.values()) {
			PlafondRule.ids.put(e.getId(), e);
		}
		for (PlafondRule e : PlafondRule.values()) {
			PlafondRule.names.put(e.name().toLowerCase(), e);
		}
	}

	private final String description;

	private final Long id;

	private PlafondRule(Long value, String description) {
		this.id = value;
		this.description = description;
	}

	/**
	 * A null or unknown id fails the containsKey check and throws IllegalArgumentException;
	 * fromId(7L), for example, throws.
	 */
	static public PlafondRule fromId(Long value) throws IllegalArgumentException {

		if (!PlafondRule.ids.containsKey(value)) {
			throw new IllegalArgumentException("Plafond Rule Type Unknown: " + value);
		}
		return PlafondRule.ids.get(value);
	}

	/**
	 * Both sides are lowercased before matching, so fromName("NOLIMITNOVALIDITY") returns
	 * NoLimitNoValidity; a null name throws NullPointerException.
	 */
	static public PlafondRule fromName(String name) throws IllegalArgumentException {

		if (!PlafondRule.names.containsKey(name.toLowerCase())) {
			throw new IllegalArgumentException("Plafond Rule Type Unknown: " + name);
		}
		return PlafondRule.names.get(name.toLowerCase());
	}

	public String getDescription() {
		return description;
	}

	public Long getId() {
		return id;
	}
}
