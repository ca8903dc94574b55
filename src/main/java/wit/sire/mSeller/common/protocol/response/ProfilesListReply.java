/*
 * A Reply carrying the list of Profile entries, which Jackson fills through the empty constructor
 * and setProfiles; unknown JSON properties are skipped, and a missing list stays null.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.Profile;

/**
 * The user profiles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfilesListReply extends Reply
{
	private List<Profile> profiles;

	public ProfilesListReply() { /* Used by jackson */ }

	public List<Profile> getProfiles()
	{
		return profiles;
	}

	public void setProfiles(List<Profile> profiles)
	{
		this.profiles = profiles;
	}
}
