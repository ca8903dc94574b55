/*
 * Login result carried over the SmsResponse path: the base values come from the constructor's
 * first five arguments, and this class adds the user's profile number, a low-balance amount, the
 * name, the username and two message flags.
 */
package wit.sire.mSeller.common.protocol.response;

public class LoginResponse extends SmsResponse {

	private Double lowBalance;
	private String name;
	private Boolean popupMessages;
	private Boolean unredMessages;

	private Integer userProfile;
	private String username;

	/**
	 * Arguments after the five base values are assigned by position: userProfile, lowBalance,
	 * name, username, unredMessages, popupMessages. The two Strings and the two Booleans sit next
	 * to each other, so swapping either pair still compiles.
	 */
	public LoginResponse(Integer resultCode, Long resultDetailsCode, Long conversationID, Integer externalNumber,
			Integer internalNumber, Integer userProfile, Double lowBalance, String name, String username,
			Boolean unredMessages, Boolean popupMessages) {
		super(resultCode, resultDetailsCode, conversationID, externalNumber, internalNumber);
		this.userProfile = userProfile;
		this.lowBalance = lowBalance;
		this.name = name;
		this.username = username;
		this.unredMessages = unredMessages;
		this.popupMessages = popupMessages;
	}

	public Double getLowBalance() {
		return lowBalance;
	}

	public String getName() {
		return name;
	}

	public Boolean getPopupMessages() {
		return popupMessages;
	}

	public Boolean getUnredMessages() {
		return unredMessages;
	}

	public Integer getUserProfile() {
		return userProfile;
	}

	public String getUsername() {
		return username;
	}

	public void setLowBalance(Double lowBalance) {
		this.lowBalance = lowBalance;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPopupMessages(Boolean popupMessages) {
		this.popupMessages = popupMessages;
	}

	public void setUnredMessages(Boolean unredMessages) {
		this.unredMessages = unredMessages;
	}

	public void setUserProfile(Integer userProfile) {
		this.userProfile = userProfile;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
