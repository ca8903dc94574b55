/*
 * Jackson-mapped reply to a login, adding a notification list, a Profile and a username to the
 * status fields that Reply holds; unknown JSON properties are skipped.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import wit.sire.mSeller.common.model.BaseNotification;
import wit.sire.mSeller.common.model.Profile;
import wit.sire.mSeller.common.model.StatusCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginReply extends Reply {

	private List<BaseNotification> notifications;
	private Profile profile;
	private String username;

	/**
	 * Implicitly calls Reply's deprecated no-argument constructor, so the status starts as NOT_OK
	 * with no message until Jackson or a setter fills it in.
	 */
	public LoginReply() {
	}

	public LoginReply(final StatusCode status) {
		super(status);
	}

	public List<BaseNotification> getNotifications() {
		return notifications;
	}

	public Profile getProfile() {
		return profile;
	}

	public String getUsername() {
		return username;
	}

	public void setNotifications(final List<BaseNotification> notifications) {
		this.notifications = notifications;
	}

	public void setProfile(final Profile profile) {
		this.profile = profile;
	}

	public void setUsername(final String username) {
		this.username = username;
	}

}
