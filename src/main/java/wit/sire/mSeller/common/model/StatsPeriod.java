/*
 * Holds a statistics period as a period type plus start and end dates. For CUSTOM, the caller's
 * dates are kept as given; for every other handled type, the dates come from the StatsPeriodType
 * itself. The getters ask the type again on each call rather than returning the stored fields.
 * Both constructors and setPeriod share the same switch, so any type outside the listed cases
 * throws IllegalArgumentException, and a null type throws NullPointerException from the switch.
 * isOneDayPeriod combines a fixed list of single-day types with a same-date check on custom
 * ranges.
 */
package wit.sire.mSeller.common.model;

import app.util.DesHelper;

import java.util.Calendar;
import java.util.Date;

public class StatsPeriod {
    private StatsPeriodType periodType;
    private Date periodStartDate;
    private Date periodEndDate;

    /**
     * Only CUSTOM periods get past the first check, and both stored dates must then be non-null,
     * because Calendar.setTime dereferences its argument.
     */
    private boolean isOneDayCustomPeriod() {
        if (this.periodType != StatsPeriodType.CUSTOM) {
            return false;
        }
        Calendar calendarPeriodStart = DesHelper.currentCalendar();
        calendarPeriodStart.setTime(this.periodStartDate);
        Calendar calendarPeriodEnd = DesHelper.currentCalendar();
        calendarPeriodEnd.setTime(this.periodEndDate);
        // same year and same day of year
        if (calendarPeriodStart.get(1) == calendarPeriodEnd.get(1) && calendarPeriodStart.get(6) == calendarPeriodEnd.get(6)) {
            return true;
        }
        return false;
    }

    /**
     * Only TODAY, YESTERDAY and PREVIOUS_YESTERDAY count as single days; THIS_WEEK, the month
     * types and CUSTOM fall to false.
     */
    private boolean isOneDayPeriodType() {
        switch (this.periodType) {
            case TODAY:
            case YESTERDAY:
            case PREVIOUS_YESTERDAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * For CUSTOM this returns the stored date, which may be null if null was passed in; for other
     * types the stored field is not consulted.
     */
    public Date getPeriodEndDate() {
        switch (this.periodType) {
            case CUSTOM:
                return this.periodEndDate;
            case THIS_MONTH:
            case PREVIOUS_MONTH:
            case THIS_WEEK:
            case PREVIOUS_WEEK:
            case TODAY:
            case YESTERDAY:
            case PREVIOUS_YESTERDAY:
                return this.periodType.getPeriodEndDate();
            default:
                throw new IllegalArgumentException();
        }
    }

    public Date getPeriodStartDate() {
        switch (this.periodType) {
            case CUSTOM:
                return this.periodStartDate;
            case THIS_MONTH:
            case PREVIOUS_MONTH:
            case THIS_WEEK:
            case PREVIOUS_WEEK:
            case TODAY:
            case YESTERDAY:
            case PREVIOUS_YESTERDAY:
                return this.periodType.getPeriodStartDate();
            default:
                throw new IllegalArgumentException();
        }
    }

    public StatsPeriodType getPeriodType() {
        return this.periodType;
    }

    /**
     * The fixed type list is checked first, so the calendar comparison only runs when that check
     * is false, and it only answers true for CUSTOM.
     */
    public boolean isOneDayPeriod() {
        return isOneDayPeriodType() || isOneDayCustomPeriod();
    }

    /**
     * startDate and endDate are read only in the CUSTOM branch and stored as the same Date
     * objects; for every other type they are ignored, so null may be passed.
     */
    public StatsPeriod(StatsPeriodType periodType, Date startDate, Date endDate) {
        this.periodType = periodType;
        switch (periodType) {
            case CUSTOM:
                this.periodStartDate = startDate;
                this.periodEndDate = endDate;
                return;
            case THIS_MONTH:
            case PREVIOUS_MONTH:
            case THIS_WEEK:
            case PREVIOUS_WEEK:
            case TODAY:
            case YESTERDAY:
            case PREVIOUS_YESTERDAY:
                this.periodStartDate = periodType.getPeriodStartDate();
                this.periodEndDate = periodType.getPeriodEndDate();
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * The timestamps are epoch milliseconds and are unboxed only in the CUSTOM branch, so null
     * Longs throw NullPointerException there but are harmless for other types.
     */
    public StatsPeriod(StatsPeriodType periodType, Long startTimestamp, Long endTimestamp) {
        this.periodType = periodType;
        switch (periodType) {
            case CUSTOM:
                Date startDate = new Date(startTimestamp.longValue());
                Date endDate = new Date(endTimestamp.longValue());
                this.periodStartDate = startDate;
                this.periodEndDate = endDate;
                return;
            case THIS_MONTH:
            case PREVIOUS_MONTH:
            case THIS_WEEK:
            case PREVIOUS_WEEK:
            case TODAY:
            case YESTERDAY:
            case PREVIOUS_YESTERDAY:
                this.periodStartDate = periodType.getPeriodStartDate();
                this.periodEndDate = periodType.getPeriodEndDate();
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * periodType is assigned before the switch, so an unhandled type still replaces the current
     * type before IllegalArgumentException is thrown, leaving the old dates in place.
     */
    public void setPeriod(StatsPeriodType periodType, Date startDate, Date endDate) {
        this.periodType = periodType;
        switch (periodType) {
            case CUSTOM:
                this.periodStartDate = startDate;
                this.periodEndDate = endDate;
                return;
            case THIS_MONTH:
            case PREVIOUS_MONTH:
            case THIS_WEEK:
            case PREVIOUS_WEEK:
            case TODAY:
            case YESTERDAY:
            case PREVIOUS_YESTERDAY:
                this.periodStartDate = periodType.getPeriodStartDate();
                this.periodEndDate = periodType.getPeriodEndDate();
                return;
            default:
                throw new IllegalArgumentException();
        }
    }
}
