package wit.sire.mSeller.common.model;

/**
 * mapped profile types.
 * <ul>
 * <li>ProfileTypes{@link #BO}
 * <li>ProfileTypes{@link #BO_IA}
 * <li>ProfileTypes{@link #IA}
 * <li>ProfileTypes{@link #M_MANAGER}
 * <li>ProfileTypes{@link #TEC}
 * </ul>
 * 
 */
public enum ProfileTypes {
	/**
	 * These ids are what getProfileTypesFromid matches, so changing one changes which type an id
	 * resolves to.
	 */
	BO(1), BO_IA(2), IA(3), TEC(4), M_MANAGER(5);

	/**
	 * 
	 * @return unique identification of the profile type
	 */
	public int getProfileTypeId() {
		return profileTypeId;
	}

	/**
	 * @param profileName - name of profile type to search for
	 * 
	 * @return the ProfileTypes value with the specified name, or null if there is none. The argument must match the identifier exactly.
	 * @see Enum#valueOf(Class, String)
	 */
	public static ProfileTypes getProfileTypesFromName(String profileName) {
		// The match is exact and case-sensitive. A null or unknown name returns null.
		ProfileTypes[] resultPT = ProfileTypes.values();
		for (int i = 0; i < ProfileTypes.values().length; i++) {
			ProfileTypes pt = resultPT[i];
			if (pt.name().equals(profileName)) {
				return pt;
			}
		}
		return null;
	}

	/**
	 * @param profileId id of profile type to search for
	 * @throws IllegalArgumentException if profile type does not exist
	 * @return profile type with the specified id.
	 */
	public static ProfileTypes getProfileTypesFromid(int profileId) {
		ProfileTypes[] resultPT = ProfileTypes.values();
		for (int i = 0; i < ProfileTypes.values().length; i++) {
			ProfileTypes pt = resultPT[i];
			if (pt.profileTypeId == profileId) {
				return pt;
			}
		}
		// Unlike the name lookup, an unknown id throws instead of returning null.
		throw new IllegalArgumentException("Invalid Profile type with id " + profileId);
	}

	private int profileTypeId;

	/**
	 * Unique identification of the profile type
	 * @param profileTypeId
	 */
	private ProfileTypes(final int profileTypeId) {
		this.profileTypeId = profileTypeId;
	}
}
