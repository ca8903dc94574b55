package wit.sire.mSeller.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedList;
import java.util.List;

/**
 * Jackson skips JSON properties that have no matching field instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
/**
 * Represents the profile object of the application
 * 
 * 
 */
public class Profile {
	/**
	 * JSON with the profile information
	 */
	private String profile;
	/**
	 * Id number of profile
	 */
	private Long profileId;
	/**
	 * Version number of profile
	 */
	private Long profileVersion;
	/**
	 * Name of the profile
	 */
	private String name;
	/**
	 * Type of profile
	 */
	private ProfileTypes profileType;
	/**
	 * List of rules valid of this profile
	 */
	private List<RuleName> rulesList;
	/**
	 * Flag to identify if this profile is editable
	 */
	private Boolean editable;
	/**
	 * Flag to identify if this profile is deletable
	 */
	private Boolean deletable;
	/**
	 * Flag to identify if this profile is enabled
	 */
	private Boolean enabled;

	/**
	 * Initialized all member
	 */
	public Profile() {
		// The rules list is never null after construction.
		rulesList = new LinkedList<RuleName>();
	}

	public Profile(String profile) {
		this(new LinkedList<RuleName>(), profile);
	}

	/**
	 * Initialized all member and copies the given rules into a new list. 
	 * @param rules - Rules list valid for this profile.
	 * @param profile - JSON to represent this profile
	 * @see #getRules()
	 */
	public Profile(List<RuleName> rules, String profile) {
		// The rules are copied into a new list, so later changes to the caller's list do not
		// affect this profile.
		rulesList = new LinkedList<RuleName>();
		rulesList.clear();
		rulesList.addAll(rules);
		this.profile = profile;
	}

	/**
	 * Check if the profile contains any of the permissions given after the enum 
	 * RuleName, and validates the <b>valueOf</b>
	 * 
	 * @param permission - separatedby comma to revised if can access
	 * 
	 * @return {@code true} if the profile contains at least one of the permissions
	 * @see RuleName
	 */
	public boolean containsPermission(String permission) {
		boolean result = false;

		if (permission == null) {
			return result;
		}

		// Entries are not trimmed: "A, B" looks up " B".
		String[] permissions = permission.split(",");
		// OR operation: once one permission is found in the rules, the
		// result stays true.
		for (String entry : permissions) {
			// RuleName.valueOf throws IllegalArgumentException for a name that is not a RuleName
			// constant.
			RuleName currRuleName = RuleName.valueOf(entry);
			if (result || this.rulesList.contains(currRuleName)) {
				result = true;
			} else {
				result = false;
			}
		}

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Profile) {
			Profile aux = (Profile) obj;
			// Equality depends only on profileId, which must be non-null on this instance.
			return this.getProfileId().equals(aux.getProfileId());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return profileId == null ? 0 : profileId.hashCode();
	}

	/**
	 * 
	 * @return {@code true} if this profile is deletable
	 */
	public Boolean getDeletable() {
		return deletable;
	}

	/**
	 * 
	 * @return {@code true} if this profile is editable
	 */
	public Boolean getEditable() {
		return editable;
	}

	/**
	 * 
	 * @return {@code true} if this profile is enabled
	 */
	public Boolean getEnabled() {
		return enabled;
	}

	/**
	 * 
	 * @return name - name of the profile
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @return {@code profile} - JSON with the profile information
	 */
	public String getProfile() {
		return profile;
	}

	/**
	 * 
	 * @return {@code profileId} - Id number of profile.
	 */
	public Long getProfileId() {
		return profileId;
	}

	/**
	 * 
	 * @return {@code ProfileTypes} value of profile type
	 */
	public ProfileTypes getProfileType() {
		return profileType;
	}

	/**
	 * 
	 * @return profileVersion - version number of the profile
	 */
	public Long getProfileVersion() {
		return profileVersion;
	}

	/**
	 * 
	 * @return the {@code rulesList}
	 */
	@Deprecated
	public List<RuleName> getRules() {
		return rulesList;
	}

	/**
	 * 
	 * @param deletable - boolean type to identifies that the profile is deletable
	 * Set to TRUE if the information may be deleted
	 */
	public void setDeletable(Boolean deletable) {
		this.deletable = deletable;
	}

	/**
	 * 
	 * @param editable - boolean type to identifies that the profile is editable
	 * Set to TRUE if the information may be edit
	 */
	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	/**
	 * 
	 * @param enabled - boolean type to identifies that the profile is enabled
	 * Set to TRUE if the information may be active
	 */
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 
	 * @param profileName - name of the profile where the operation is being applied
	 */
	public void setName(String profileName) {
		this.name = profileName;
	}

	/**
	 * 
	 * @param json - JSON with the profile information that will be apply for this operation
	 */
	public void setProfile(String json) {
		this.profile = json;
	}


	public void setProfileId(Long profileId) {
		this.profileId = profileId;
	}

	/**
	 * 
	 * @param profType - ProfileTypes type to set in operation
	 * @see ProfileTypes
	 */
	public void setProfileType(ProfileTypes profType) {
		this.profileType = profType;
	}

	/**
	 * 
	 * @param profVersion - version number of the profile
	 */
	public void setProfileVersion(Long profVersion) {
		this.profileVersion = profVersion;
	}

	/**
	 * 
	 * @param rules - rulesList valid for this profile.
	 */
	public void setRules(List<RuleName> rules) {
		// Unlike the constructor, this stores the caller's list itself.
		this.rulesList = rules;
	}

}
