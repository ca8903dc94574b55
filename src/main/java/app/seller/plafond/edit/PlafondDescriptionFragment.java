/*
 * Base fragment that turns a seller's plafond rule, amounts and dates into multi-line display text
 * for subclasses such as the seller edit screen. Dates are formatted with a pattern read from the
 * app configuration. Amounts are scaled down by the configured server divider before formatting.
 * It also exposes the parent fragment cast to AgentParentFragment.
 */
package app.seller.plafond.edit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.map.view.AgentParentFragment;
import app.seller.report.AppContext;
import app.ui.base.BaseFragment;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.PlafondRule;

public class PlafondDescriptionFragment extends BaseFragment {
	
	/**
	 * The pattern comes from the presentation.date.format.pattern property, falling back to
	 * dd/MM/yyyy. It is read once when the fragment is constructed, so AppContext must already
	 * hold its config by then.
	 */
	public final SimpleDateFormat dateFormat = new SimpleDateFormat(
	        AppContext.instance.getConfig().properties.getProperty("presentation.date.format.pattern", "dd/MM/yyyy"), Locale.getDefault());
	
	public final String describePlafond(PlafondRule rule, Date expireDate, Long renewalAmmount,
	        Long renewalIntervalDays, Date renewalEndDate) {
		
		// The divider is read on every call. A missing server.value.divider property makes
		// parseLong throw, and a zero divider makes the division below throw.
		Long divider = Long.parseLong(((MManager) AppContext.instance).getConfig().properties.getProperty("server.value.divider"));
		// Integer division drops any remainder before formatting, so 12345 with divider 100 gives
		// 123. A null amount shows as 0.
		String renewalAmmountLabel = NumberFormats.decimalFormat
		        .format(renewalAmmount == null ? 0 : renewalAmmount / divider);
		// Every line but the last ends with a newline, so limited rules produce three lines and
		// unlimited rules two.
		StringBuilder displayText = new StringBuilder("");
		
		// Switching on a null rule throws a NullPointerException before any case runs.
		switch (rule) {
			// The Limit* rules are limited plafonds. Those with reposition repose every
			// renewalIntervalDays. WithValidity and WithRepositionLimitDate add a date, or the
			// unknown label when that date is null.
			case LimitNoRepositionNoValidity:
				displayText.append(
				        getString(R.string.limited_plafond, renewalAmmountLabel, getString(R.string.local_units)) + "\n");
				
				displayText.append(getString(R.string.without_reposition) + "\n");
				
				displayText.append(getString(R.string.without_validity));
				break;
			
			case LimitNoRepositionWithValidity:
				displayText.append(
				        getString(R.string.limited_plafond, renewalAmmountLabel, getString(R.string.local_units)) + "\n");
				
				displayText.append(getString(R.string.without_reposition) + "\n");
				
				displayText.append(
				        getString(R.string.with_validity, expireDate != null ? dateFormat.format(expireDate)
				                : getString(R.string.unknown_label)));
				break;
			
			case LimitWithRepositionNoRepositionLimitDate:
				displayText.append(
				        getString(R.string.limited_plafond, renewalAmmountLabel, getString(R.string.local_units)) + "\n");
				
				// renewalIntervalDays is passed to the format string as it is, together with the
				// days label.
				displayText.append(getString(R.string.with_reposition, renewalIntervalDays,
				        getString(R.string.days)) + "\n");
				
				displayText.append(getString(R.string.with_repostition_nolimitdate));
				
				break;
			
			case LimitWithRepositionWithRepositionLimitDate:
				displayText.append(
				        getString(R.string.limited_plafond, renewalAmmountLabel, getString(R.string.local_units)) + "\n");
				
				displayText.append(getString(R.string.with_reposition, renewalIntervalDays,
				        getString(R.string.days)) + "\n");
				
				displayText.append(getString(R.string.with_repostition_limitdate,
				        renewalEndDate != null ? dateFormat.format(renewalEndDate) : getString(R.string.unknown_label)));
				break;
			
			// The NoLimit* rules are unlimited, so the renewal amount label is not used.
			case NoLimitNoValidity:
				displayText.append(getString(R.string.unlimited_plafond) + "\n");
				
				displayText.append(getString(R.string.without_validity));
				break;
			
			case NoLimitWithValidity:
				displayText.append(getString(R.string.unlimited_plafond) + "\n");
				
				displayText.append(
				        getString(R.string.with_validity, expireDate != null ? dateFormat.format(expireDate)
				                : getString(R.string.unknown_label)));
				break;
		}
		
		// Returns an empty string for a rule with no case above.
		return displayText.toString();
	}
	
	/**
	 * The cast throws ClassCastException when the parent is of another type. It returns null when
	 * there is no parent fragment.
	 */
	public AgentParentFragment getParentScreen() {
		return (AgentParentFragment) getParentFragment();
	}
	
}
