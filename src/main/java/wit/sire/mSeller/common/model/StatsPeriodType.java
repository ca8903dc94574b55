package wit.sire.mSeller.common.model;

import app.seller.report.AppContext;
import app.util.DesHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * The periods statistics are asked for. Every type but CUSTOM computes its dates from the app's
 * clock on each call: the start at 00:00:00.000 of its first day, the end at 23:59:59.999 of its
 * last day. The current week and month end today. CUSTOM has no dates of its own (null).
 */
public enum StatsPeriodType {
    TODAY,
    YESTERDAY,
    PREVIOUS_YESTERDAY,
    THIS_WEEK,
    PREVIOUS_WEEK,
    THIS_MONTH,
    PREVIOUS_MONTH,
    CUSTOM;

    public Date getPeriodStartDate() {
        Calendar calendar = startOfDay(DesHelper.currentCalendar());
        switch (this) {
            case TODAY:
                break;
            case YESTERDAY:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case PREVIOUS_YESTERDAY:
                calendar.add(Calendar.DAY_OF_MONTH, -2);
                break;
            case THIS_WEEK:
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                break;
            case PREVIOUS_WEEK:
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                calendar.add(Calendar.WEEK_OF_YEAR, -1);
                break;
            case THIS_MONTH:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case PREVIOUS_MONTH:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, -1);
                break;
            default:
                return null;
        }
        return calendar.getTime();
    }

    public Date getPeriodEndDate() {
        Calendar calendar = startOfDay(DesHelper.currentCalendar());
        switch (this) {
            case TODAY:
            case THIS_WEEK:
            case THIS_MONTH:
                break;
            case YESTERDAY:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case PREVIOUS_YESTERDAY:
                calendar.add(Calendar.DAY_OF_MONTH, -2);
                break;
            case PREVIOUS_WEEK:
                // the day before the first day of this week
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case PREVIOUS_MONTH:
                // the day before the first of this month
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                break;
            default:
                return null;
        }
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    public String getPeriodString() {
        return name().toLowerCase();
    }

    /**
     * The period's name for an objective, from the string objective_period_[type].
     */
    public String getObjectivePeriodString() {
        return AppContext.instance.getStringByKey("objective_period_" + name().toLowerCase());
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
