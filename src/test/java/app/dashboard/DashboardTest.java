/*
 * Drives agent 1001's sales dashboard and records screen through Robolectric, and recomputes from
 * the BackendServer state each figure they should show. Before each test the back end is started
 * and the user logged in. Helpers sum or rank the agent's sales inside a tab's time window and
 * format them the way the screens do. AppDriver.settle follows every click, so replies are applied
 * before any text is read. The failure tests empty or remove part of the state and check the
 * no-data or error output. They then restore the state and tap the current tab again to reload it.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chart.XyChartRenderer;
import app.dashboard.fragments.DashboardTabsFragment;
import app.dashboard.tabs.RecordsTabsFragment;
import app.spinner.picker.AlertDialog;
import app.util.NumberFormats;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/** The sales dashboard and the records, from the main screen against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The main screen after login and the shared back-end state, both set fresh before each test.
     */
    NavigationBaseActivity main;
    State state;

    @Before
    public void logIn() {
        // The back end has to be running before logIn. The state is taken here so tests can change
        // it before the screens ask for data.
        AppDriver.startBackEnd();
        state = BackendServer.state();
        main = AppDriver.logIn();
    }

    /** The stand-in's window of a tab (0 today, 1 this week, 2 this month), in epoch millis. */
    public static long[] window(int tab) {
        // Windows start at local midnight. For example, tab 1 on a Wednesday runs from Monday
        // 00:00 up to, but not including, the following Monday 00:00.
        ZonedDateTime today = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS);
        ZonedDateTime from = tab == 0 ? today : tab == 1 ? today.with(DayOfWeek.MONDAY) : today.withDayOfMonth(1);
        ZonedDateTime to = tab == 0 ? from.plusDays(1) : tab == 1 ? from.plusWeeks(1) : from.plusMonths(1);
        return new long[] {from.toInstant().toEpochMilli(), to.toInstant().toEpochMilli()};
    }

    /** Credit of the agent's sales in a tab's window, in units shown (divider 100), per group. */
    Map<String, Double> credit(int tab, Function<State.Sale, String> group) {
        long[] w = window(tab);
        Map<String, Double> sums = new LinkedHashMap<>();
        for (State.Sale s : state.sales) {
            // Only agent 1001's sales whose time falls inside the half-open window count. Credit
            // is divided by 100 to get the units shown.
            if (s.agentId == 1001 && s.time >= w[0] && s.time < w[1]) {
                // merge adds up credit per group key, keeping the order in which keys first
                // appear. For example, sales of 250 and 150 credit in group "TEC" give 4.0.
                sums.merge(group.apply(s), s.credit / 100.0, Double::sum);
            }
        }
        return sums;
    }

    static String units(Double value) {
        // A group with no sales makes get return null, which is shown as zero units.
        return NumberFormats.decimalFormat.format(value == null ? 0 : value) + " UTT";
    }

    static List<String> texts(View page, int holder) {
        return AppDriver.visibleTexts(page.findViewById(holder));
    }

    @Test
    public void salesDashboardShowsThePeriodsFigures() {
        DashboardTabsFragment tabs = (DashboardTabsFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        // Covers today's tab and this month's tab; the week tab is exercised by the failure test.
        for (int tab : new int[] {0, 2}) {
            tabs.tabHost.getTabWidget().getChildAt(tab).performClick();
            AppDriver.settle();
            View page = tabs.tabFragments.get(tab).getView();
            Map<String, Double> all = credit(tab, s -> "all");
            Map<String, Double> byDevice = credit(tab, s -> state.terminal(s.tecId).deviceType);
            Map<String, Double> byType = credit(tab, s -> state.product(s.productId).typeName);
            Map<String, Double> bySubType = credit(tab, s -> state.product(s.productId).subTypeName);
            assertTrue(texts(page, R.id.objectivesHolder).contains(units(all.get("all"))));
            List<String> terminals = texts(page, R.id.terminalSalesFragmentHolder);
            assertTrue(terminals + "", terminals.containsAll(List.of(units(byDevice.get("TEC")), units(byDevice.get("Android")))));
            List<String> products = texts(page, R.id.productSalesFragmentHolder);
            assertTrue(products + "", products.containsAll(List.of(units(byType.get("Airtime")), units(byType.get("Voucher")))));
            // Airtime is voice plus SMS plus data units. The voice line is expected only when some
            // voice was sold, with its share of airtime in percent; for example, 30 of 120 units
            // gives 25%.
            double voice = bySubType.getOrDefault("Voz", 0.0);
            double airtime = voice + bySubType.getOrDefault("SMS", 0.0) + bySubType.getOrDefault("Dados", 0.0);
            assertTrue(voice == 0 || texts(page, R.id.topSalesFragmentHolder).contains("Voz " + NumberFormats.standardFormat.format(voice)
                    + " UTT (" + NumberFormats.standardFormat.format(voice / airtime * 100) + "%)"));
            assertTrue(texts(page, R.id.availablePlafondHolder).contains(NumberFormats.decimalFormat.format(state.agent(1001).balance / 100.0)));

            // the evolution chart: voice, SMS and data lines; the sum toggle makes them one line of their sums
            assertEquals(3, evolution(page).size());
            // After the toggle, the points of the single series must add up to the airtime total,
            // within 0.001.
            page.findViewById(R.id.salesEvolutionSumButton).performClick();
            List<i.a.f.e_2> sum = evolution(page);
            assertEquals(1, sum.size());
            assertEquals(airtime, sum.get(0).y.stream().mapToDouble(Double::doubleValue).sum(), 0.001);
        }
    }

    static List<i.a.f.e_2> evolution(View page) {
        i.a.a chart = (i.a.a) ((android.view.ViewGroup) page.findViewById(R.id.salesEvolutionChartHolder)).getChildAt(0);
        return ((XyChartRenderer) chart.getChart()).e_3.e;
    }

    @Test
    public void failedTileShowsNoDataUntilTheCurrentTabIsTappedAgain() {
        // the stand-in cannot group this week's sales by terminal type without its terminals: op 127 fails
        List<State.Terminal> terminals = new ArrayList<>(state.terminals);
        // The terminals are copied before clearing so the list can be refilled for the retry.
        state.terminals.clear();
        DashboardTabsFragment tabs = (DashboardTabsFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        tabs.tabHost.getTabWidget().getChildAt(1).performClick();
        AppDriver.settle();
        View page = tabs.tabFragments.get(1).getView();
        String noData = main.getString(R.string.dashboard_no_data_available);
        assertTrue(texts(page, R.id.terminalSalesFragmentHolder).contains(noData));
        // The failed tile must not show the week's total, while the objectives tile, loaded
        // separately, still does.
        assertFalse(texts(page, R.id.terminalSalesFragmentHolder).contains(units(credit(1, s -> "all").get("all"))));
        assertTrue(texts(page, R.id.objectivesHolder).contains(units(credit(1, s -> "all").get("all"))));

        state.terminals.addAll(terminals);
        // Tapping the tab that is already selected reloads it, this time with the terminals
        // present.
        tabs.tabHost.getTabWidget().getChildAt(1).performClick();
        AppDriver.settle();
        List<String> shown = texts(page, R.id.terminalSalesFragmentHolder);
        assertFalse(shown.contains(noData));
        assertTrue(shown + "", shown.contains(units(credit(1, s -> state.terminal(s.tecId).deviceType).get("TEC"))));
    }

    /** The stand-in's record of a sub-type: the entity, product and day with the most credit (first on ties). */
    String[] record(int tab, long subType, Function<State.Sale, String> entity) {
        long[] w = window(tab);
        Map<String, Double> days = new LinkedHashMap<>();
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        for (State.Sale s : state.sales) {
            // Sales with no entity, such as those without a store, are skipped. Only products of
            // the requested sub-type id count.
            if (s.agentId == 1001 && s.time >= w[0] && s.time < w[1] && entity.apply(s) != null
                    && state.product(s.productId).subTypeId == subType) {
                // The key is entity|product|day, so one entity's sales of one product on one day
                // add up together.
                days.merge(entity.apply(s) + "|" + s.productId + "|" + day.format(new Date(s.time)), s.credit / 100.0, Double::sum);
            }
        }
        String best = null;
        for (String k : days.keySet()) {
            // Strict greater-than keeps the first key met on a tie, in the map's insertion order.
            best = best == null || days.get(k) > days.get(best) ? k : best;
        }
        // With no matching sales, the card is expected to show three empty texts. Otherwise it
        // shows the entity, the formatted credit and the day.
        return best == null ? new String[] {"", "", ""}
                : new String[] {best.split("\\|")[0], NumberFormats.decimalFormat.format(days.get(best)), best.split("\\|")[2]};
    }

    static String[] voiceCard(View page) {
        View card = page.findViewById(R.id.records_voice);
        String[] shown = new String[3];
        // These are read in the same order that record returns its three values.
        int[] ids = {R.id.records_type_name, R.id.records_credits_value, R.id.records_date};
        for (int i = 0; i < 3; i++) {
            shown[i] = ((TextView) card.findViewById(ids[i])).getText().toString();
        }
        return shown;
    }

    @Test
    public void recordsShowTheBestStoreSellerAndTerminalOfEachPeriod() {
        // Every sale of sub-type 3 is removed, after which the SMS card is expected to show its
        // no-data text.
        state.sales.removeIf(s -> state.product(s.productId).subTypeId == 3);
        AppDriver.drawerEntry(main, 3);
        RecordsTabsFragment records = (RecordsTabsFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        View indicator = records.getView().findViewById(R.id.records_indicator);
        // Page 0 ranks by store name, page 1 by seller name and page 2 by terminal serial. Sales
        // without a store or seller give null and are skipped.
        List<Function<State.Sale, String>> entities = List.of(
                s -> s.storeId == null ? null : state.store(s.storeId).name,
                s -> s.sellerId == null ? null : state.seller(s.sellerId).name,
                s -> state.terminal(s.tecId).serial);
        for (int page = 0; page < 3; page++) {
            ((android.view.ViewGroup) indicator).getChildAt(page).performClick();
            AppDriver.settle();
            // The month tab is checked before the week tab, and each is compared with the card for
            // sub-type 1.
            for (int tab : new int[] {2, 1}) {
                records.tabHost.getTabWidget().getChildAt(tab).performClick();
                AppDriver.settle();
                assertEquals("page " + page + " tab " + tab, List.of(record(tab, 1, entities.get(page))),
                        List.of(voiceCard(records.getTabFragment(page).getView())));
                assertTrue(AppDriver.visibleTexts(records.getTabFragment(page).getView().findViewById(R.id.records_sms))
                        .contains(main.getString(R.string.records_no_data_available)));
            }
        }
    }

    @Test
    public void recordsErrorDialogOffersRepeatAndCancel() {
        // the stand-in rejects the records of an agent it does not know
        State.Agent agent = state.agent(1001);
        // Without the agent in the state, the records request fails as soon as the entry opens,
        // and the error dialog appears.
        state.agents.remove(agent);
        AppDriver.drawerEntry(main, 3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.records_feedback_title_str), dialog.title);
        // Cancel closes the dialog and leaves the loading-failure text on page 0.
        dialog.negativeButton.performClick();
        RecordsTabsFragment records = (RecordsTabsFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        View page = records.getTabFragment(0).getView();
        assertTrue(AppDriver.visibleTexts(page).contains(main.getString(R.string.records_loading_fail)));

        // tapping the current tab asks again; once the agent is known, Repeat shows the records
        records.tabHost.getTabWidget().getChildAt(0).performClick();
        AppDriver.settle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The agent is restored before Repeat, so the retried request succeeds and the dialog
        // closes.
        state.agents.add(agent);
        dialog.positiveButton.performClick();
        AppDriver.settle();
        assertFalse(dialog.isShowing());
        // Page 0 then shows today's best store for sub-type 1.
        assertEquals(List.of(record(0, 1, s -> s.storeId == null ? null : state.store(s.storeId).name)), List.of(voiceCard(page)));
    }
}
