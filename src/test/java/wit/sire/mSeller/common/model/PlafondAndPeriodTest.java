/*
 * Checks statistics periods and plafond validity against the app's clock, which AppContext takes
 * as the system time plus timeOffset. Each test pins the default time zone to UTC and the locale
 * to the UK, so day boundaries and the Monday start of the week are fixed, and tearDown puts the
 * previous defaults back. clockAt moves the app's clock to a chosen instant by setting that
 * offset.
 */
package wit.sire.mSeller.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.seller.report.AppContext;

/** Plafond validity and statistics periods, computed from the app's clock. */
@RunWith(RobolectricTestRunner.class)
public class PlafondAndPeriodTest {

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Millisecond precision makes visible that periods end at .999, the last millisecond of their
     * day.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private TimeZone zone;
    private Locale locale;

    @Before
    public void setUp() {
        // Saved so that tearDown can restore them, since the defaults apply to the whole process.
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.UK); // weeks start on Monday
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /** Sets the app's clock (server time) to the given instant. */
    private void clockAt(String time) throws Exception {
        // The offset is the gap between the wanted instant and the system time, so the app's clock
        // reads that instant plus however long the test has run since.
        AppContext.instance.timeOffset = format.parse(time).getTime() - System.currentTimeMillis();
    }

    private void assertPeriod(StatsPeriodType type, String start, String end) {
        // With null dates, the period takes its bounds from the type and the app's clock.
        StatsPeriod period = new StatsPeriod(type, (Date) null, (Date) null);
        assertEquals(type + " start", start, format.format(period.getPeriodStartDate()));
        assertEquals(type + " end", end, format.format(period.getPeriodEndDate()));
    }

    @Test
    public void periodsRunFromTheFirstDayStartToTheLastDayEnd() throws Exception {
        // On Wednesday 12 June, with weeks starting on Monday, this week starts on the 10th and
        // the previous week runs from 3 to 9 June; month periods start on the 1st, and every
        // period ends at 23:59:59.999 of its last day, today included.
        clockAt("2024-06-12 15:30:00.000"); // a Wednesday
        assertPeriod(StatsPeriodType.TODAY, "2024-06-12 00:00:00.000", "2024-06-12 23:59:59.999");
        assertPeriod(StatsPeriodType.YESTERDAY, "2024-06-11 00:00:00.000", "2024-06-11 23:59:59.999");
        assertPeriod(StatsPeriodType.PREVIOUS_YESTERDAY, "2024-06-10 00:00:00.000", "2024-06-10 23:59:59.999");
        assertPeriod(StatsPeriodType.THIS_WEEK, "2024-06-10 00:00:00.000", "2024-06-12 23:59:59.999");
        assertPeriod(StatsPeriodType.PREVIOUS_WEEK, "2024-06-03 00:00:00.000", "2024-06-09 23:59:59.999");
        assertPeriod(StatsPeriodType.THIS_MONTH, "2024-06-01 00:00:00.000", "2024-06-12 23:59:59.999");
        assertPeriod(StatsPeriodType.PREVIOUS_MONTH, "2024-05-01 00:00:00.000", "2024-05-31 23:59:59.999");
    }

    @Test
    public void aCustomPeriodKeepsItsDatesAndIsOneDayWhenBothFallOnOneDate() throws Exception {
        Date start = format.parse("2024-06-05 00:05:00.000");
        // Both dates fall on 5 June, which makes a one-day period; an end at midnight on the 6th
        // already counts as a second day.
        StatsPeriod sameDay = new StatsPeriod(StatsPeriodType.CUSTOM, start, format.parse("2024-06-05 23:50:00.000"));
        StatsPeriod twoDays = new StatsPeriod(StatsPeriodType.CUSTOM, start, format.parse("2024-06-06 00:00:00.000"));

        assertEquals(start, sameDay.getPeriodStartDate());
        assertTrue(sameDay.isOneDayPeriod());
        assertFalse(twoDays.isOneDayPeriod());
        assertTrue(new StatsPeriod(StatsPeriodType.YESTERDAY, (Date) null, (Date) null).isOneDayPeriod());
        assertFalse(new StatsPeriod(StatsPeriodType.THIS_WEEK, (Date) null, (Date) null).isOneDayPeriod());
        // The CUSTOM type itself gives no start date.
        assertNull(StatsPeriodType.CUSTOM.getPeriodStartDate());
    }

    @Test
    public void plafondValidityRoundsPartDaysUpAndNeverGoesBelowZero() throws Exception {
        clockAt("2024-06-12 12:00:00.000");
        long now = AppContext.instance.currentTimeMillis();
        Store store = new Store();
        Seller seller = new Seller();

        // 1.5 days ahead rounds up to 2 days of validity, for stores and sellers alike.
        store.setPlafondExpireDate(new Date(now + DAY + DAY / 2));
        seller.setPlafondExpireDate(new Date(now + DAY + DAY / 2));
        assertEquals(Long.valueOf(2), store.getValidityInDays());
        assertEquals(Long.valueOf(2), seller.getValidityInDays());

        // An expiry one day in the past gives 0 rather than a negative count.
        store.setPlafondExpireDate(new Date(now - DAY));
        seller.setPlafondExpireDate(new Date(now - DAY));
        assertEquals(Long.valueOf(0), store.getValidityInDays());
        assertEquals(Long.valueOf(0), seller.getValidityInDays());

        // Setting 3 days puts the expiry 3 days after the app's current time; the one-second
        // tolerance allows for the clock moving on between calls.
        store.setValidityInDays(3L);
        seller.setValidityInDays(3L);
        assertEquals(now + 3 * DAY, store.getPlafondExpireDate().getTime(), 1000);
        assertEquals(now + 3 * DAY, seller.getPlafondExpireDate().getTime(), 1000);

        // Zero days clears the expiry date.
        store.setValidityInDays(0L);
        assertNull(store.getPlafondExpireDate());
    }
}
