/*
 * Holds a store's plafond values, work hours and status flags on top of the inherited Agent
 * fields, with Jackson ignoring unknown JSON fields. The expiry date and the validity in days are
 * kept in step: setting either one recomputes the other from the current time given by
 * DesHelper.currentCalendar(), so whichever of the two setters runs last decides both values.
 * needsUpdate compares two stores on name, address, deleted flag and blacklist state to tell
 * whether one differs from the other.
 */
package wit.sire.mSeller.common.model;

import app.util.DesHelper;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Calendar;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Store extends Agent
        implements PlafondEntityInterface {

    private Long plafondCurrentPlafond;
    /**
     * Starts at zero rather than null, unlike the other plafond amounts, so a fresh store reports
     * nothing spent.
     */
    private Long plafondTotalSpent = 0L;
    private Date plafondExpireDate;
    /**
     * Derived together with plafondExpireDate by setPlafondExpireDate and setValidityInDays, so it
     * is normally not set on its own.
     */
    private Long validityInDays;
    private Long plafondRenewalIntervalDays;
    private Date plafondRenewalEndDate;
    private Date plafondRenewalStartDate;
    private Long plafondRenewalAmmount;
    private Boolean plafondRenewable;
    private Date plafondRenewalLastUpdate;
    private PlafondRule plafondRule;
    private boolean allowedToSell;
    /**
     * Opening and closing times are kept as plain strings; no format is checked here.
     */
    private String workOpen;
    private String workClose;
    /**
     * Written through setOpeningStatus, which takes a Boolean and unboxes it on assignment, so
     * passing null there throws NullPointerException.
     */
    private boolean openingStatus;
    private boolean installPinStatus;
    private boolean timeTableActivationStatus;

    /**
     * Every store is tagged with the STORE entity type at construction, so code reading the type
     * from the inherited fields sees it without a setter call.
     */
    public Store() {
        setEntityType(EntityTypes.STORE);
    }

    @Override
    public Long getPlafondCurrentPlafond() {
        return plafondCurrentPlafond;
    }

    @Override
    public Date getPlafondExpireDate() {
        return plafondExpireDate;
    }

    @Override
    public Boolean getPlafondRenewable() {
        return plafondRenewable;
    }

    @Override
    public Long getPlafondRenewalAmmount() {
        return plafondRenewalAmmount;
    }

    @Override
    public Date getPlafondRenewalEndDate() {
        return plafondRenewalEndDate;
    }

    @Override
    public Long getPlafondRenewalIntervalDays() {
        return plafondRenewalIntervalDays;
    }

    @Override
    public Date getPlafondRenewalLastUpdate() {
        return plafondRenewalLastUpdate;
    }

    @Override
    public Date getPlafondRenewalStartDate() {
        return plafondRenewalStartDate;
    }

    @Override
    public PlafondRule getPlafondRule() {
        return plafondRule;
    }

    @Override
    public Long getPlafondTotalSpent() {
        return plafondTotalSpent;
    }

    @Override
    public Long getValidityInDays() {
        return validityInDays;
    }

    public String getWorkClose() {
        return workClose;
    }

    public String getWorkOpen() {
        return workOpen;
    }

    public boolean isAllowedToSell() {
        return allowedToSell;
    }

    public boolean isInstallPinStatus() {
        return installPinStatus;
    }

    public boolean isOpen() {
        return openingStatus;
    }

    public boolean isTimeTableActivationStatus() {
        return timeTableActivationStatus;
    }

    /**
     * Returns true when the other store differs in name, address, deleted flag or blacklist state,
     * checked in that order; plafond values and work hours are not compared. The first three
     * branches catch one side null and the other set, so the later equals calls never run on a
     * null receiver, and two nulls count as equal. other itself must not be null.
     */
    public boolean needsUpdate(Store other) {

        if ((this.getName() == null && other.getName() != null)
                || (this.getName() != null && other.getName() == null)) {
            return true;
        } else if ((this.getAddress() == null && other.getAddress() != null)
                || (this.getAddress() != null && other.getAddress() == null)) {
            return true;
        } else if ((this.getDeleted() == null && other.getDeleted() != null)
                || (this.getDeleted() != null && other.getDeleted() == null)) {
            return true;
        } else if (this.getName() != null && !this.getName().equals(other.getName())) {
            return true;
        } else if (this.getAddress() != null &&
                !this.getAddress().equals(other.getAddress())) {
            return true;
        } else if (this.getDeleted() != null
                && this.getDeleted().booleanValue() != other.getDeleted().booleanValue()) {
            return true;
        } else {
            // Last check: a differing blacklist state means an update is needed, otherwise the
            // stores match on every compared field.
            return this.isBlackListed() != other.isBlackListed();
        }

    }

    public void setAllowedToSell(boolean allowedToSell) {
        this.allowedToSell = allowedToSell;
    }

    public void setInstallPinStatus(boolean status) {
        installPinStatus = status;
    }

    public void setOpeningStatus(Boolean enabled) {
        openingStatus = enabled;
    }

    @Override
    public void setPlafondCurrentPlafond(Long plafond) {
        plafondCurrentPlafond = plafond;
    }

    @Override
    public void setPlafondExpireDate(Date expireDate) {
        // Stored before the day count is derived, so the expiry date is kept even when the count
        // is clamped to zero.
        plafondExpireDate = expireDate;

        // days left until expiry, rounded up and never negative
        if (expireDate != null) {
            // diff is the milliseconds from now to expiry, held as a double so the division below
            // keeps its fraction before rounding.
            double diff = expireDate.getTime() - DesHelper.currentCalendar().getTimeInMillis();
            // The divisor is 86,400,000 ms per day; for example an expiry 36 hours ahead gives
            // 1.5, which ceil makes 2, while one 30 hours past gives -1.25, ceil -1, which the
            // next check clamps to 0. The field is written directly instead of through
            // setValidityInDays, which would replace the expiry date just stored.
            validityInDays = Double.valueOf(Math.ceil(diff / (1000 * 60 * 60 * 24))).longValue();
            if (validityInDays < 0) {
                validityInDays = 0L;
            }
        } else {
            // No expiry date means zero validity days rather than null.
            validityInDays = 0L;
        }
    }

    @Override
    public void setPlafondRenewable(Boolean renewable) {
        plafondRenewable = renewable;
    }

    @Override
    public void setPlafondRenewalAmmount(Long renewalAmmount) {
        plafondRenewalAmmount = renewalAmmount;
    }

    @Override
    public void setPlafondRenewalEndDate(Date endDate) {
        plafondRenewalEndDate = endDate;
    }

    @Override
    public void setPlafondRenewalIntervalDays(Long renewalIntervalDays) {
        plafondRenewalIntervalDays = renewalIntervalDays;
    }

    @Override
    public void setPlafondRenewalLastUpdate(Date renewalLastUpdate) {
        plafondRenewalLastUpdate = renewalLastUpdate;
    }

    @Override
    public void setPlafondRenewalStartDate(Date renewalStartDate) {
        plafondRenewalStartDate = renewalStartDate;
    }

    @Override
    public void setPlafondRule(PlafondRule rule) {
        plafondRule = rule;
    }

    @Override
    public void setPlafondTotalSpent(Long spent) {
        plafondTotalSpent = spent;
    }

    public void setTimeTableActivationStatus(boolean status) {
        timeTableActivationStatus = status;
    }

    @Override
    public void setValidityInDays(Long validityInDays) {
        this.validityInDays = validityInDays;

        // Only a positive day count yields an expiry date; null, zero or a negative count clears
        // it, so a store set to 0 days has no expiry date at all.
        if (validityInDays != null && validityInDays > 0) {
            Calendar expireDateCalendar = DesHelper.currentCalendar();
            // Computed in long arithmetic: 3 days, for example, adds 259,200,000 ms to the current
            // time. The result goes straight into the field so setPlafondExpireDate does not
            // recompute the day count.
            long milis = expireDateCalendar.getTimeInMillis() + (validityInDays * 24 * 60 * 60 * 1000L);
            plafondExpireDate = new Date(milis);
        } else {
            plafondExpireDate = null;
        }
    }

    public void setWorkClose(String close) {
        workClose = close;
    }

    public void setWorkOpen(String open) {
        workOpen = open;
    }

    @Override
    public String toString() {
        // Builds a debug string of the plafond fields followed by values read through the
        // inherited getters; entityId is read as an inherited field rather than through its
        // getter.
        return new StringBuilder("Store [plafondCurrentPlafond=").append(plafondCurrentPlafond).append(", plafondTotalSpent=").append(plafondTotalSpent)
                .append(", plafondExpireDate=").append(plafondExpireDate).append(", validityInDays=")
                .append(validityInDays).append(", plafondRenewalIntervalDays=").append(plafondRenewalIntervalDays)
                .append(", plafondRenewalEndDate=").append(plafondRenewalEndDate).append(", plafondRenewalStartDate=")
                .append(plafondRenewalStartDate).append(", plafondRenewalAmmount=").append(plafondRenewalAmmount)
                .append(", plafondRenewable=").append(plafondRenewable).append(", plafondRenewalLastUpdate=")
                .append(plafondRenewalLastUpdate).append(", plafondRule=").append(plafondRule).append(", entityId=")
                .append(entityId).append(", getEntityType()=").append(getEntityType()).append(", getBalance()=")
                .append(getBalance()).append(", getLastTransactionId()=").append(getLastTransactionId())
                .append(", getParentId()=").append(getParentId()).append(", getNif()=").
                        append(getNif())
                .append(", getSapReference()=")
                .append(getSapReference()).append(", getLowBalance()=").append(getLowBalance())
                .append(", getIsBlacklistable()=").append(getIsBlacklistable())
                .append(", isBlacklistable()=")
                .append(isBlacklistable()).append(", getEntityId()=").append(getEntityId()).append(", getName()=")
                .append(getName()).append(", getAddress()=").append(getAddress()).append(", isBlackListed()=")
                .append(isBlackListed()).append(", getDeleted()=").append(getDeleted()).append(", getPin()=")
                .append(getPin()).append(", getResetPin()=").append(getResetPin()).
                append(", getEntityType()=")
                .append(getEntityType())
                .append(", getEntityTypeAsInt()=").append(getEntityTypeAsInt())
                .append(", getAccountType()=")
                .append(getAccountType())
                .append(", getAccountTypeAsInt()=").append(getAccountTypeAsInt())
                .append(", getPhoneNumber()=")
                .append(getPhoneNumber()).append("]").toString();
    }
}
