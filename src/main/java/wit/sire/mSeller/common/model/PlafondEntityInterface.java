/*
 * Declares the getters and setters through which plafond state on an entity is read and written.
 * Amounts and counts are Long, dates are java.util.Date, the renewable flag is Boolean, and the
 * governing rule is a PlafondRule.
 */
package wit.sire.mSeller.common.model;

import java.util.Date;

public interface PlafondEntityInterface {
	public Long getValidityInDays();

	public Long getPlafondTotalSpent();

	public Long getPlafondRenewalAmmount();

	public Long getPlafondRenewalIntervalDays();

	public Date getPlafondRenewalLastUpdate();

	public Long getPlafondCurrentPlafond();

	public Date getPlafondExpireDate();

	public Boolean getPlafondRenewable();

	public Date getPlafondRenewalStartDate();

	public Date getPlafondRenewalEndDate();

	/**
	 * The rule is the PlafondRule enum, whose ids 1 to 6 match the PlafondRuleType int constants.
	 */
	public PlafondRule getPlafondRule();
	
	public void setValidityInDays(Long validityInDays);

	public void setPlafondTotalSpent(Long plafondTotalSpent);

	public void setPlafondRenewalAmmount(Long plafondRenewalAmmount);

	public void setPlafondRenewalIntervalDays(Long plafondRenewalIntervalDays);

	public void setPlafondRenewalLastUpdate(Date plafondRenewalLastUpdate);

	public void setPlafondCurrentPlafond(Long plafondCurrentPlafond);

	public void setPlafondExpireDate(Date plafondExpireDate);

	public void setPlafondRenewable(Boolean plafondRenewable);

	public void setPlafondRenewalStartDate(Date plafondRenewalStartDate);

	public void setPlafondRenewalEndDate(Date plafondRenewalEndDate);

	public void setPlafondRule(PlafondRule plafondRule);
}
