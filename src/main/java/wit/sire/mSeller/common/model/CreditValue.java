/*
 * Holds a credit amount as a long in internal units and converts from and to external units using
 * the server.value.divider setting, which is read again on each call.
 */
package wit.sire.mSeller.common.model;

import app.util.AppSettings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditValue {

	private long credit;

	public CreditValue() {
		super();
		credit = 0;
	}

	public CreditValue(long credit) {
		super();
		this.credit = credit;
	}

	@JsonCreator
	public static CreditValue createCreditFromExternalUnits(String sellertt) {
		// Example: with a divider of 100, the input "25" becomes 2500 internal units; a
		// non-numeric setting or input throws NumberFormatException.
		Long divider = Long.parseLong(AppSettings.config.getValue("server.value.divider"));
		long credit = Long.parseLong(sellertt);
		long newCredit = divider * credit;
		return new CreditValue(newCredit);
	}

	@JsonCreator
	public static CreditValue createCreditFromInternalUnits(Long credit) {
		return new CreditValue(credit);
	}

	/**
	 * Divides in double arithmetic, so 2550 with a divider of 100 gives 25.5 rather than a
	 * truncated 25.
	 */
	public double getFormattedCredit() {
		double divider = Double.parseDouble(AppSettings.config.getValue("server.value.divider"));
		double cred = credit;
		return cred / divider;
	}

	public long getCredit() {
		return credit;
	}

	public void setCredit(long credit) {
		this.credit = credit;
	}

}
