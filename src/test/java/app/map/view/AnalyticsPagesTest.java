/*
 * Runs the management screen's analytics pages against the BackendServer state and recomputes what
 * each should show. That means entity counts by status, report chart series, best and worst
 * rankings, and signed transfer lists. Each test logs in as agent 1001 and opens management. page
 * taps an indicator icon and returns the resumed, user-visible child fragment. frames settles
 * replies and runs 500 ms of main-looper time so layouts fire spinner selections. Spinner changes
 * go through choose and custom ranges through dates. Picking a store or seller with
 * ManagementDriver narrows the pages to that entity.
 */
package app.map.view;

import static app.util.NumberFormats.DECIMAL_FORMAT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.account.controlpanel.TransferHistoryFragment;
import app.datepicker.DateRangeDialogFragment;
import app.management.ui.ManagementDriver;
import app.management.ui.ManagementFragment;
import app.spinner.picker.AlertDialog;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/**
 * The management host's analytics pages (entity summary, sales reports, tops, transfer history), run
 * from the main screen against the back-end stand-in; the figures shown are computed from its state.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPagesTest {

    /**
     * Milliseconds in one day, used to step windows back and forth from today's local midnight.
     */
    private static final long DAY = 86400000L;
    private NavigationBaseActivity main;
    private ManagementFragment host;

    /** Logs in and opens the management entry of the drawer. */
    @Before
    public void openManagement() {
        AppDriver.startBackEnd();
        main = AppDriver.logIn();
        host = ManagementDriver.open(main);
        // The first frames call lets the opening page fire its spinner selections and load before
        // any test reads it.
        frames();
    }

    /** Lets the frames run (their layout fires the spinners' selections) and the replies arrive. */
    private void frames() {
        AppDriver.settle();
        // The looper time lets timed work such as layout-driven selections run. The second settle
        // then delivers the replies that work asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppDriver.settle();
    }

    /** Taps the pager indicator's icon of a page and returns the page shown. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int position) {
        ((ViewGroup) host.pagerIndicator).getChildAt(position).performClick();
        frames();
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // The first child fragment that is both user-visible and resumed is taken to be the
            // page on screen.
            if (f.getUserVisibleHint() && f.isResumed()) {
                return (T) f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        frames();
    }

    /** A finger down on the view, as comes before a choice in a spinner. */
    private static void touch(View spinner) {
        // A down event at time 0, position (1, 1). The tops test sends it before each spinner
        // choice it makes.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Sets the date range dialog the page opened to the days of these times and presses OK. */
    private void dates(Fragment page, long start, long end) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof DateRangeDialogFragment) {
                DateRangeDialogFragment range = (DateRangeDialogFragment) f;
                LocalDate from = day(start), to = day(end);
                // DatePicker months run from 0 to 11, hence the minus one.
                range.startDatePicker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
                range.endDatePicker.updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
                range.okButton.performClick();
                frames();
                return;
            }
        }
        throw new AssertionError("no date range dialog");
    }

    private static LocalDate day(long time) {
        // Days are taken in the default time zone, the same zone today() uses.
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long today() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The seeded agent's sales in [from, to) that pass the filter. */
    private static List<State.Sale> sales(long from, long to, Predicate<State.Sale> filter) {
        List<State.Sale> out = new ArrayList<>();
        for (State.Sale s : BackendServer.state().sales) {
            // The window is half-open, so a sale exactly at `to` belongs to the next window.
            if (s.agentId == 1001 && s.time >= from && s.time < to && filter.test(s)) {
                out.add(s);
            }
        }
        return out;
    }

    // ---- entity summary ----

    /** Total, active, inactive and blocked of entities given as {blocked, active}; blocked ones count as such only. */
    private static List<String> counts(Stream<boolean[]> entities) {
        int[] c = new int[4];
        entities.forEach(e -> {
            c[0]++;
            // Every entity adds to the total in c[0]. A blocked one then counts only as blocked in
            // c[3], whatever its activity. Otherwise active goes to c[1] and inactive to c[2]. For
            // example, {true, true} counts as blocked and {false, false} as inactive.
            c[e[0] ? 3 : e[1] ? 1 : 2]++;
        });
        return Arrays.asList(String.valueOf(c[0]), String.valueOf(c[1]), String.valueOf(c[2]), String.valueOf(c[3]));
    }

    private static List<String> shown(View section) {
        return Arrays.asList(text(section, R.id.entities_value), text(section, R.id.entities_active_value),
                text(section, R.id.entities_inactive_value), text(section, R.id.entities_blocked_value));
    }

    @Test
    public void entitySummaryCountsForTheAgentAndAStoreAndNoneForASeller() {
        State st = BackendServer.state();
        // Blocking the second store makes the stores' blocked count non-zero.
        st.stores.get(1).blacklisted = true;
        // Active means at least one sale from 30 days ago onward, since the window's end is
        // Long.MAX_VALUE.
        long since = System.currentTimeMillis() - 30 * DAY;
        Predicate<Predicate<State.Sale>> sold = p -> !sales(since, Long.MAX_VALUE, p).isEmpty();
        // A terminal counts as active only if its state is not "INACTIVE" and it has such a sale.
        Function<State.Terminal, boolean[]> terminal = t -> new boolean[] {t.blacklisted, !"INACTIVE".equals(t.state) && sold.test(s -> s.tecId == t.id)};
        Function<State.Seller, boolean[]> seller = x -> new boolean[] {x.blacklisted, sold.test(s -> Long.valueOf(x.id).equals(s.sellerId))};

        EntitiesSummaryFragment summary = page(2);
        assertEquals(counts(st.stores.stream().map(x -> new boolean[] {x.blacklisted, sold.test(s -> Long.valueOf(x.id).equals(s.storeId))})),
                shown(summary.storesSection));
        assertEquals(counts(st.sellers.stream().map(seller)), shown(summary.sellersSection));
        assertEquals(counts(st.terminals.stream().filter(t -> st.topAgentOf(t) == 1001).map(terminal)), shown(summary.devicesSection));

        ManagementDriver.pickStoreOrSubAgent(host, st.store(3001).name);
        summary = page(2);
        // Under store 3001 the stores section is hidden, and the counts cover only that store's
        // sellers and terminals.
        assertEquals(View.GONE, summary.storesSection.getVisibility());
        assertEquals(counts(st.sellers.stream().filter(x -> x.storeId == 3001).map(seller)), shown(summary.sellersSection));
        assertEquals(counts(st.terminals.stream().filter(t -> Long.valueOf(3001).equals(t.storeId)).map(terminal)), shown(summary.devicesSection));

        ManagementDriver.pickSellerOrTerminal(host, st.seller(4001).name);
        summary = page(2);
        // For a seller, the only visible text is the no-data message.
        assertEquals(Arrays.asList(main.getString(R.string.no_entities_data_available)), AppDriver.visibleTexts(summary.getView()));
    }

    @Test
    public void summaryAndTransferErrorsOfferRepeatAndCancel() {
        State.Agent agent = BackendServer.state().agent(1001);
        // Marking the agent deleted makes the summary request fail and show an error dialog.
        agent.deleted = true;
        EntitiesSummaryFragment summary = page(2);
        AlertDialog failed = summary.dialog;
        assertEquals(main.getString(R.string.entities_feedback_title_str), failed.titleView.getText().toString());
        failed.positiveButton.performClick();
        frames();
        // Repeat replaces the dialog. Because the agent is still deleted, a new error dialog is
        // showing.
        assertNotSame(failed, summary.dialog);
        assertTrue(summary.dialog.isShowing());
        summary.dialog.negativeButton.performClick();
        // After Cancel, each of the three sections shows the loading-failure text.
        for (View section : new View[] {summary.storesSection, summary.sellersSection, summary.devicesSection}) {
            assertEquals(main.getString(R.string.entities_loading_fail), text(section, R.id.entities_no_data_available_text));
        }

        // The transfer history on page 6 fails the same way while the agent is deleted.
        TransferHistoryFragment history = page(6);
        assertEquals(main.getString(R.string.transfersPrefixStr), history.dialog.titleView.getText().toString());
        history.dialog.negativeButton.performClick();
        assertEquals(main.getString(R.string.transfers_loading_fail), text(history.getView(), R.id.noTransferDataAvailable));
    }

    // ---- sales reports ----

    /** Per group of the sales, their count or units (credit over the divider), sorted. */
    private static List<Double> perGroup(List<State.Sale> sales, Function<State.Sale, Object> key, boolean count) {
        Map<Object, Double> sums = new HashMap<>();
        for (State.Sale s : sales) {
            // Sales whose key is null, such as those without a store, are left out of every group.
            if (key.apply(s) != null) {
                // Each sale adds 1 when counting, or otherwise credit/100. The sums are sorted so
                // the comparison with the chart ignores group order.
                sums.merge(key.apply(s), count ? 1.0 : s.credit / 100.0, Double::sum);
            }
        }
        List<Double> out = new ArrayList<>(sums.values());
        Collections.sort(out);
        return out;
    }

    /** The sales counts of each hour of the day that starts at {@code day}. */
    private static List<Double> hourly(long day) {
        List<Double> out = new ArrayList<>();
        // Twenty-four one-hour windows starting at `day`, each holding the count of sales in that
        // hour.
        for (long h = day; h < day + DAY; h += 3600000L) {
            out.add((double) sales(h, h + 3600000L, s -> true).size());
        }
        return out;
    }

    /** The y values of each series the report chart draws. */
    private static List<List<Double>> chart(ReportsManagementFragment reports) {
        ViewGroup holder = reports.getView().findViewById(R.id.reportMgmtChartHolder);
        List<List<Double>> out = new ArrayList<>();
        for (i.a.f.e_2 series : ((i.a.e.i_2) ((i.a.a) holder.getChildAt(0)).getChart()).e_3.e) {
            out.add(series.y);
        }
        return out;
    }

    private static List<Double> sorted(List<Double> values) {
        List<Double> out = new ArrayList<>(values);
        Collections.sort(out);
        return out;
    }

    @Test
    public void salesReportsDrawWhatTheStandInSold() {
        State st = BackendServer.state();
        long today = today();
        List<State.Sale> todays = sales(today, today + DAY, s -> true);
        ReportsManagementFragment reports = page(3);
        // By default, today's first series is expected to hold the units of each store that has
        // sales.
        assertEquals(perGroup(todays, s -> s.storeId, false), sorted(chart(reports).get(0)));

        // Units position 2 is expected to switch to sale counts, and aggregation position 2 to
        // group by product type.
        choose(reports.unitsSpinner, 2);
        assertEquals(perGroup(todays, s -> s.storeId, true), sorted(chart(reports).get(0)));
        choose(reports.aggregationSpinner, 2);
        assertEquals(perGroup(todays, s -> st.product(s.productId).typeId, true), sorted(chart(reports).get(0)));

        // Time position 4 opens the custom range. A range from 200 to 100 days back holds no
        // sales, so the no-data text shows and the chart holder is empty.
        choose(reports.timeSpinner, 4);
        dates(reports, today - 200 * DAY, today - 100 * DAY);
        assertEquals(main.getString(R.string.reportsNoDataAvailable), text(reports.getView(), R.id.noReportDataAvailable));
        assertEquals(0, ((ViewGroup) reports.getView().findViewById(R.id.reportMgmtChartHolder)).getChildCount());

        choose(reports.timeSpinner, 0);
        // Sum gives one series of today's hourly counts. Previous period draws yesterday's series
        // before today's, and current period then leaves only yesterday's.
        reports.sumButton.performClick();
        frames();
        assertEquals(Arrays.asList(hourly(today)), chart(reports));
        reports.previousPeriodButton.performClick();
        frames();
        assertEquals(Arrays.asList(hourly(today - DAY), hourly(today)), chart(reports));
        reports.currentPeriodButton.performClick();
        frames();
        assertEquals(Arrays.asList(hourly(today - DAY)), chart(reports));

        ManagementDriver.pickStoreOrSubAgent(host, st.store(3001).name);
        reports = page(3);
        // Under store 3001, only that store's sales are grouped by product type, in units.
        List<State.Sale> store = sales(today, today + DAY, s -> Long.valueOf(3001).equals(s.storeId));
        assertEquals(perGroup(store, s -> st.product(s.productId).typeId, false), sorted(chart(reports).get(0)));
    }

    // ---- tops ----

    /** The values of the visible best and worst rows. */
    private static List<String> rows(TopSalesFragment tops) {
        List<String> out = new ArrayList<>();
        for (View[] row : tops.rowViews) {
            // Rows that are not visible are skipped, so fewer candidates give fewer rows; the
            // figure is read from column 2.
            if (row[0].getVisibility() == View.VISIBLE) {
                out.add(((TextView) row[2]).getText().toString());
            }
        }
        return out;
    }

    /** Best three (highest first), then worst three (lowest first) of the candidates' figures, as shown. */
    private static List<String> ranked(Map<Long, Double> figures) {
        List<Double> values = new ArrayList<>(figures.values());
        values.sort(Collections.reverseOrder());
        List<String> out = new ArrayList<>();
        // Best first. For example, 9, 7, 5, 4, 2, 1 give 9, 7, 5 here and then 1, 2, 4.
        for (int i = 0; i < Math.min(3, values.size()); i++) {
            out.add(DECIMAL_FORMAT.format(values.get(i)));
        }
        // Stops at index 3, so no value is listed twice. With 9, 7, 5, 4 only 4 is added as worst,
        // and with three values none is added.
        for (int i = values.size() - 1; i >= 3 && i >= values.size() - 3; i--) {
            out.add(DECIMAL_FORMAT.format(values.get(i)));
        }
        return out;
    }

    @Test
    public void topsRankWhatTheStandInSoldAfterATouchOnly() {
        State st = BackendServer.state();
        long today = today();
        List<State.Sale> todays = sales(today, today + DAY, s -> true);
        Map<Long, Double> stores = new HashMap<>(), products = new HashMap<>(), week = new HashMap<>(), weekCredit = new HashMap<>();
        // Every store and every enabled product starts at zero, so ones without sales can still
        // rank among the worst.
        st.stores.forEach(x -> stores.put(x.id, 0.0));
        st.products.stream().filter(x -> x.enabled).forEach(x -> {
            products.put(x.id, 0.0);
            week.put(x.id, 0.0);
            weekCredit.put(x.id, 0.0);
        });
        double total = 0;
        for (State.Sale s : todays) {
            // computeIfPresent ignores sales with no store, using key -1, and any store not seeded
            // above.
            stores.computeIfPresent(s.storeId == null ? -1 : s.storeId, (k, v) -> v + s.credit / 100.0);
            products.merge(s.productId, 1.0, Double::sum);
            total += s.credit / 100.0;
        }
        // The seven days before today, counted and summed per product for the custom-range checks.
        sales(today - 7 * DAY, today, s -> true).forEach(s -> {
            week.merge(s.productId, 1.0, Double::sum);
            weekCredit.merge(s.productId, s.credit / 100.0, Double::sum);
        });

        TopSalesFragment tops = page(5);
        assertEquals(ranked(stores), rows(tops));
        // The total is today's units over all sales, including those without a store.
        assertEquals(DECIMAL_FORMAT.format(total), tops.totalSalesView.getText().toString());

        // Units position 2 with aggregation position 3 ranks products by sale count, and the total
        // becomes the number of sales.
        touch(tops.unitsSpinner);
        choose(tops.unitsSpinner, 2);
        touch(tops.aggregationSpinner);
        choose(tops.aggregationSpinner, 3);
        assertEquals(ranked(products), rows(tops));
        assertEquals(DECIMAL_FORMAT.format(todays.size()), tops.totalSalesView.getText().toString());

        choose(tops.aggregationSpinner, 0);
        assertEquals(ranked(products), rows(tops));

        touch(tops.timeSpinner);
        choose(tops.timeSpinner, 3);
        // The custom range covers the seven days up to and including yesterday. The rows follow
        // the week's counts until units position 0 switches them to the week's credit.
        dates(tops, today - 7 * DAY, today - DAY);
        assertEquals(ranked(week), rows(tops));

        touch(tops.unitsSpinner);
        choose(tops.unitsSpinner, 0);
        assertEquals(ranked(weekCredit), rows(tops));
    }

    @Test
    public void aCustomRangeThatStartsAfterItEndsIsRefused() {
        // Each row holds the page, its time spinner's id, the spinner's custom-range position and
        // the expected message.
        int[][] pages = {{3, R.id.reportsSpinnerTime, 4, R.string.reportsInvalidCustomDates},
                {5, R.id.tops_spinner_time, 3, R.string.reportsInvalidCustomDates},
                {6, R.id.transferSpinnerTime, 4, R.string.transfersInvalidCustomDates}};
        for (int[] p : pages) {
            Fragment shown = page(p[0]);
            Spinner time = shown.getView().findViewById(p[1]);
            touch(time);
            choose(time, p[2]);
            // An end date one day before the start date is refused by a dialog. OK closes it
            // before the next page is tried.
            dates(shown, today() - DAY, today() - 2 * DAY);
            AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(main.getString(p[3]), refused.messageView.getText().toString());
            refused.positiveButton.performClick();
        }
    }

    // ---- transfer history ----

    /** The signed amounts of the entity's balance transfers in [from, to), latest first, as the list shows them. */
    private static List<String> transfers(long entity, long from, long to) {
        // The transfers are copied and sorted newest first, the order in which the list shows
        // them.
        List<State.Transfer> list = new ArrayList<>(BackendServer.state().transactions);
        list.sort((x, y) -> Long.compare(y.time, x.time));
        List<String> out = new ArrayList<>();
        for (State.Transfer t : list) {
            // Only balance transfers to or from the entity count. fromId may be null, hence the
            // boxed equals.
            if (t.type.equals("BALANCE_TRANSFER") && t.time >= from && t.time < to && (t.toId == entity || Long.valueOf(entity).equals(t.fromId))) {
                // BigDecimal division keeps amounts exact, so 12345 becomes 123.45 before
                // formatting.
                String amount = DECIMAL_FORMAT.format(new BigDecimal(t.amount).divide(BigDecimal.valueOf(100)));
                // Money received is shown with "+" and money sent with "-".
                out.add(t.toId == entity ? "+" + amount : "-" + amount);
            }
        }
        return out;
    }

    private static List<String> shownTransfers(Fragment history) {
        ListView list = history.getView().findViewById(R.id.transferListHolder);
        // The list wraps its row adapter with header and footer views, so only the wrapped
        // adapter's rows are read.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            out.add(text(rows.getView(i, null, list), R.id.transferAmount));
        }
        return out;
    }

    @Test
    public void transferHistoryOfTheAgentAndASubAgent() {
        long today = today();
        Fragment history = page(6);
        assertEquals(transfers(1001, today, today + DAY), shownTransfers(history));
        // The no-data view is expected to hold the zero-transfers text.
        assertEquals(main.getString(R.string.transfers_loading_zero), text(history.getView(), R.id.noTransferDataAvailable));

        choose((Spinner) history.getView().findViewById(R.id.transferSpinnerTime), 4);
        dates(history, today - 30 * DAY, today);
        // The chosen end day counts in full, so the expected window runs to tomorrow's midnight
        // and holds two transfers.
        List<String> month = transfers(1001, today - 30 * DAY, today + DAY);
        assertEquals(2, month.size());
        assertEquals(month, shownTransfers(history));

        ManagementDriver.pickStoreOrSubAgent(host, BackendServer.state().agent(2002).name);
        // For a sub-agent the history is page 2. Time position 1 is expected to cover yesterday,
        // and its latest transfer is incoming.
        history = page(2);
        choose((Spinner) history.getView().findViewById(R.id.transferSpinnerTime), 1);
        assertEquals(transfers(2002, today - DAY, today), shownTransfers(history));
        assertTrue(shownTransfers(history).get(0).startsWith("+"));
    }
}
