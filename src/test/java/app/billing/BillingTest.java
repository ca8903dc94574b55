/*
 * Checks the billing dashboard's tabs and the agent's billing statement against figures computed
 * directly from the back-end's billing documents for agent 1001. `billed` sums the documents of
 * one kind within a time window, with tax added, grouped by a caller-chosen key. The dashboard
 * test compares those sums with the total, the payment channels, the products, the top purchase
 * and the evolution chart. The statement test narrows the statement to the last five days and
 * rebuilds the expected rows: a date header, then one row per document, newest first. `rows`
 * forces the list to lay out and load every page before reading it.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.agent.BillingStatementFragment;
import app.billing.dashboard.BillingDashboardTabsFragment;
import app.chart.XyChartRenderer;
import app.dashboard.DashboardTest;
import app.datepicker.DateRangeDialogFragment;
import app.seller.report.AppContext;
import app.util.NumberFormats;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/** The billing dashboard and the agent's billing statement, from the main screen against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    NavigationBaseActivity main;
    State state;

    @Before
    public void logIn() {
        AppDriver.startBackEnd();
        state = BackendServer.state();
        main = AppDriver.logIn();
    }

    /** The stand-in's billed value (with tax) of the agent's documents of a kind in [from, to), per group. */
    Map<String, Long> billed(long from, long to, String kind, Function<State.BillingDoc, String> group) {
        // A `LinkedHashMap` keeps the groups in the order documents were first met, which callers
        // rely on when they iterate it.
        Map<String, Long> sums = new LinkedHashMap<>();
        for (State.BillingDoc d : state.billingDocuments) {
            if (d.agentId == 1001 && d.kind.equals(kind) && d.time >= from && d.time < to) {
                // Each document adds its amount with tax, rounded to a long. For example, an
                // amount of 1000 with a tax rate of 0.14 adds 1140.
                sums.merge(group.apply(d), Math.round(d.amount * (1 + d.taxRate)), Long::sum);
            }
        }
        return sums;
    }

    static String akz(Number value) {
        // A missing group counts as 0, so a channel with no payments in the window is expected to
        // show as 0 AKZ.
        return NumberFormats.decimalFormat.format(value == null ? 0 : value) + " AKZ";
    }

    static String after(List<String> texts, String label) {
        // This returns the text laid out right after the label, which is where a row's value
        // follows its caption.
        return texts.get(texts.indexOf(label) + 1);
    }

    @Test
    public void billingDashboardShowsThePeriodsFigures() {
        AppDriver.drawerEntry(main, 1);
        BillingDashboardTabsFragment tabs = (BillingDashboardTabsFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        // Only tabs 0 and 2 are checked. Each one is clicked and settled before its page is read,
        // so the page has been filled with that period's data.
        for (int tab : new int[] {0, 2}) {
            tabs.tabHost.getTabWidget().getChildAt(tab).performClick();
            AppDriver.settle();
            View page = tabs.fragments.get(tab).getView();
            // This is the tab's period as a pair of times. It is used with an inclusive start and
            // an exclusive end, matching the filter in `billed`.
            long[] w = DashboardTest.window(tab);
            long total = billed(w[0], w[1], "DEBIT", d -> "all").getOrDefault("all", 0L);
            long withoutTax = 0;
            for (State.BillingDoc d : state.billingDocuments) {
                // This is the same filter as `billed`, but it adds the bare amount, giving the
                // figure without tax.
                withoutTax += d.agentId == 1001 && d.kind.equals("DEBIT") && d.time >= w[0] && d.time < w[1] ? d.amount : 0;
            }
            assertTrue(AppDriver.visibleTexts(page.findViewById(R.id.totalBilledHolder)).contains(NumberFormats.largeValueFormat.format(total)));
            List<String> objective = AppDriver.visibleTexts(page.findViewById(R.id.monthBilling));
            int at = objective.indexOf(main.getString(R.string.monthBillingTotalRechargStr));
            // The two texts right after the monthly total label must be the total with tax, then
            // the total without tax.
            assertEquals(List.of(akz(total), akz(withoutTax)), objective.subList(at + 1, at + 3));

            // payment channels from the payments, product figures from the purchases
            Map<String, Long> channels = billed(w[0], w[1], "CREDIT", d -> d.channel);
            List<String> shown = AppDriver.visibleTexts(page.findViewById(R.id.paymentChannelHolder));
            assertEquals(akz(channels.get("STORE")), after(shown, main.getString(R.string.paymentChannelStoreStr)));
            assertEquals(akz(channels.get("EMIS")), after(shown, main.getString(R.string.paymentChannelEmisStr)));
            assertEquals(akz(channels.get("BANK")), after(shown, main.getString(R.string.paymentChannelBankStr)));
            shown = AppDriver.visibleTexts(page.findViewById(R.id.productTypeHolder));
            Map<String, Long> bought = billed(w[0], w[1], "DEBIT", d -> state.product(d.productId).name);
            for (Map.Entry<String, Long> product : bought.entrySet()) {
                assertEquals(akz(product.getValue()), after(shown, product.getKey()));
            }
            // The product with the largest billed value is the top purchase. Its share is value ×
            // 100 / total, as a float, so 300 of 1200 reads "25% das compras" when
            // `largeValueFormat` shows 25 as "25".
            String top = Collections.max(bought.entrySet(), Map.Entry.comparingByValue()).getKey();
            assertEquals(NumberFormats.largeValueFormat.format(100f * bought.get(top) / total) + "% das compras",
                    after(AppDriver.visibleTexts(page.findViewById(R.id.topBuysFragmentHolder)), top));

            // the evolution chart adds up to the period's total, also in its sum form
            for (int i = 0; i < 2; i++) {
                i.a.a chart = (i.a.a) ((ViewGroup) page.findViewById(R.id.billingEvolutionChartHolder)).getChildAt(0);
                List<i.a.f.e_2> series = ((XyChartRenderer) chart.getChart()).e_3.e;
                assertEquals(1, series.size());
                // The chart's single series has y-values that must add up to the tab's total with
                // tax, within 0.001.
                assertEquals(total, series.get(0).y.stream().mapToDouble(Double::doubleValue).sum(), 0.001);
                page.findViewById(R.id.billingEvolutionSumButton).performClick();
            }
        }
    }

    static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            // This is a depth-first search. Each fragment is tested against the type before its
            // child managers are searched, and the first match wins. It returns null when nothing
            // in the tree matches.
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void statementListsThePeriodsEntriesUnderTheirDates() {
        AppDriver.drawerEntry(main, 2);
        main.findViewById(R.id.billing_statement_list).performClick();
        AppDriver.settle();
        Fragment statement = find(main.getSupportFragmentManager(), BillingStatementFragment.class);
        List<String> header = AppDriver.visibleTexts(statement.getView());
        assertEquals(state.agent(1001).name, header.get(0));
        // The header's second line is the agent's balance in hundredths divided by 100.0, followed
        // by " UTT".
        assertEquals(NumberFormats.decimalFormat.format(state.agent(1001).balance / 100.0) + " UTT", header.get(1));

        // the last five days, more than a page of 20 rows
        statement.getView().findViewById(R.id.billing_statement_period).performClick();
        AppDriver.settle();
        DateRangeDialogFragment dialog = (DateRangeDialogFragment) find(main.getSupportFragmentManager(), DateRangeDialogFragment.class);
        // Today is truncated to midnight in the default zone, and four days are subtracted, so the
        // range covers five calendar days including today.
        ZonedDateTime today = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS), from = today.minusDays(4);
        // Android date pickers count months from 0, so one is taken off the month value.
        dialog.startDatePicker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        dialog.endDatePicker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        dialog.okButton.performClick();
        AppDriver.settle();

        List<State.BillingDoc> docs = new ArrayList<>();
        for (State.BillingDoc d : state.billingDocuments) {
            // The end bound is midnight after today, so documents from any time today are
            // included.
            if (d.agentId == 1001 && d.time >= from.toInstant().toEpochMilli() && d.time < today.plusDays(1).toInstant().toEpochMilli()) {
                docs.add(d);
            }
        }
        docs.sort(Comparator.comparingLong((State.BillingDoc d) -> d.time).reversed());
        SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy", AppContext.locale);
        List<String> expected = new ArrayList<>();
        for (State.BillingDoc d : docs) {
            // Entries are sorted newest first, and the list holds a day header ending in "|" only
            // before the first entry of each day.
            String date = day.format(new Date(d.time)) + "|";
            if (!expected.contains(date)) {
                expected.add(date);
            }
            long value = Math.round(d.amount * (1 + d.taxRate));
            // Payments (CREDIT) show as positive values and purchases show as negative values,
            // each with tax added.
            expected.add(d.description + "|" + akz(d.kind.equals("CREDIT") ? value : -value));
        }
        assertEquals(5, expected.stream().filter(r -> r.endsWith("|")).count());
        // More than 20 expected rows means the list must load past its first page of 20 for all
        // rows to appear.
        assertTrue(expected.size() > 20);
        assertEquals(expected, rows(statement.getView().findViewById(R.id.billing_statement_rows)));
    }

    /** The rows as "title|value", laid out on a screen tall enough for all of them, pages loaded as they are read. */
    static List<String> rows(RecyclerView list) {
        // This starts at -1 so the loop runs at least once. It repeats until laying out and
        // settling no longer grows the adapter, which means every page has loaded.
        int count = -1;
        while (count != list.getAdapter().getItemCount()) {
            count = list.getAdapter().getItemCount();
            // The exact 1000 × 100000 size makes the list tall enough that every loaded row is
            // bound to a child view, instead of only the rows that fit on screen.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 100000);
            AppDriver.settle();
        }
        List<String> rows = new ArrayList<>();
        // Child views are read in layout order. Headers and entries alike are read through the
        // same title and value ids, and a header's empty value leaves its text ending in "|".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.billing_statement_row_title)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.billing_statement_row_value)).getText());
        }
        return rows;
    }
}
