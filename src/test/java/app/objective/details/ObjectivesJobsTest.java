/*
 * Robolectric tests that log in, open the management host and work through its objectives page:
 * the grid of tiles, one objective's details, and creating, checking, editing and deleting
 * objectives. Every step is checked against the back end's state. `select` narrows the host to a
 * store and optionally a seller or terminal, and `objectives` opens the page through its pager
 * icon and returns the grid. `shown` reads whichever details view or form sits under the grid.
 * `percent` works out, from the back end's sales, the percentage a tile is expected to show, so
 * the check does not depend on the page's own arithmetic.
 */
package app.objective.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.management.ui.ManagementDriver;
import app.map.view.ManagementFragment;
import app.spinner.picker.AlertDialog;
import app.util.AppSettings;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

import static app.util.NumberFormats.decimalFormat;

/**
 * The sales objectives (page 4 of the management host), from the main screen: for the agent, a store,
 * a seller and a terminal, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectivesJobsTest {

    private app.management.ui.ManagementFragment host;

    @Before
    public void openManagement() {
        AppDriver.startBackEnd();
        NavigationBaseActivity main = AppDriver.logIn();
        host = ManagementDriver.open(main);
    }

    /** Picks the store in the host's second slot, then the seller or terminal (if not 0) in the third. */
    private void select(long storeId, long sellerOrTerminalId) {
        State st = BackendServer.state();
        // The store is picked by its display name in the second selector.
        ManagementDriver.pickStoreOrSubAgent(host, st.store(storeId).name);
        // Zero means only the store is selected.
        if (sellerOrTerminalId != 0) {
            // The id is looked up first as a seller and, if there is none, as a terminal, whose
            // serial is what the third selector lists.
            ManagementDriver.pickSellerOrTerminal(host, st.seller(sellerOrTerminalId) != null
                    ? st.seller(sellerOrTerminalId).name : st.terminal(sellerOrTerminalId).serial);
        }
    }

    private ManagementFragment page() {
        // Slot 5 of the pager adapter holds the page. Its class comes from `app.map.view`, not the
        // host's `app.management.ui`.
        return (ManagementFragment) host.pagerAdapter.pageFragments[5];
    }

    /** Opens the objectives page through its pager icon and returns its grid once loaded. */
    private ObjectivesPanelFragment objectives() {
        // Child 4 of the indicator is the objectives icon; settling lets the list load.
        host.pagerIndicator.getChildAt(4).performClick();
        AppDriver.settle();
        return page().buttonsFragment;
    }

    /** The details or the form the page shows under the grid. */
    private Fragment shown() {
        // The details or form is found by the tag of the placeholder it was added with.
        return page().getChildFragmentManager().findFragmentByTag("fragmentPlaceHolder");
    }

    private static View tile(ObjectivesPanelFragment grid, long objectiveId) {
        // Compares each tile's tag with the boxed `Long` id, so only `Long` tags can match.
        // Returns null when no tile carries the id.
        for (View v : grid.panelButtons) {
            if (v.getTag().equals(objectiveId)) return v;
        }
        return null;
    }

    private static State.Objective objective(long id) {
        // Returns null once the objective is removed, which the delete test relies on.
        for (State.Objective o : BackendServer.state().objectives) {
            if (o.id == id) return o;
        }
        return null;
    }

    /** The percentage shown for the objective: its measure over the owner's sales of its period, capped at +100%. */
    private static String percent(State.Objective o) {
        LocalDate today = LocalDate.now();
        // The period starts today for `TODAY`, on this week's Monday for `THIS_WEEK`, and on the
        // first of the month for any other type.
        LocalDate start = o.intervalType.equals("TODAY") ? today
                : o.intervalType.equals("THIS_WEEK") ? today.with(DayOfWeek.MONDAY) : today.withDayOfMonth(1);
        long from = start.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), value = 0;
        for (State.Sale s : BackendServer.state().sales) {
            // A sale counts when it falls in the period, matches the product unless the objective
            // has none, and has the owner as its agent, store, seller or terminal. Store and
            // seller ids are compared through `Long.valueOf(...).equals`, which is false when the
            // sale has none.
            if (s.time >= from && (o.productId == null || o.productId == s.productId) && (o.ownerId == s.agentId
                    || Long.valueOf(o.ownerId).equals(s.storeId) || Long.valueOf(o.ownerId).equals(s.sellerId) || o.ownerId == s.tecId)) {
                // `TOTAL_SALES` counts 1 per sale, `TOTAL_UNITS` sums `credit`, and any other type
                // sums `currency`.
                value += o.objectiveType.equals("TOTAL_SALES") ? 1 : o.objectiveType.equals("TOTAL_UNITS") ? s.credit : s.currency;
            }
        }
        // Example: two sales against a target of 1 give 200, shown as "+100%". A measure of 150
        // against 600 gives 25, formatted with `decimalFormat`.
        float degree = 100f * value / o.value;
        return (degree > 100 ? "+100" : decimalFormat.format(degree)) + "%";
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static long divider() {
        // Target values are divided by this setting for display and multiplied by it when checking
        // saved amounts.
        return Long.parseLong(AppSettings.properties.getProperty("server.value.divider"));
    }

    @Test
    public void viewTheObjectivesOfTheAgentAndOfAStore() {
        ObjectivesPanelFragment grid = objectives();
        // The first tile is the title tile, which is why `tiles` starts at 1.
        assertTrue(AppDriver.visibleTexts(grid.panelButtons.get(0)).contains(host.getString(R.string.objectives_button_title)));
        int tiles = 1;
        for (State.Objective o : BackendServer.state().objectives) {
            // Only objectives owned by agent 1001 belong on the grid before any store is chosen.
            if (o.ownerId == 1001) {
                tiles++;
                List<String> texts = AppDriver.visibleTexts(tile(grid, o.id));
                assertTrue(texts.toString(), texts.contains(percent(o)));
                // The amount shown is the target divided by the divider, with whole-number
                // division, followed by the local units label.
                assertTrue(texts.toString(), texts.contains(decimalFormat.format(o.value / divider()) + " " + host.getString(R.string.local_units)));
            }
        }
        // The grid holds exactly the title tile plus one tile per objective of the agent.
        assertEquals(tiles, grid.panelButtons.size());

        select(3001, 0);
        grid = objectives();
        // With store 3001 chosen, the grid holds the title tile and the single objective 8004.
        assertEquals(2, grid.panelButtons.size());
        List<String> texts = AppDriver.visibleTexts(tile(grid, 8004));
        assertTrue(texts.toString(), texts.contains("Recarga Voz 100"));
        assertTrue(texts.toString(), texts.contains(percent(objective(8004))));
    }

    @Test
    public void viewOneObjectiveOfATerminalWithItsPercentageCapped() {
        State.Objective o = objective(8006);
        // A target of 1 plus the two sales added today on terminal 5001 push the percentage past
        // 100, so the details must show the capped "+100%".
        o.value = 1;
        for (int i = 0; i < 2; i++) {
            State.Sale sale = new State.Sale();
            sale.id = BackendServer.state().newId();
            sale.time = System.currentTimeMillis();
            sale.agentId = 1001;
            sale.tecId = 5001;
            sale.productId = 601;
            BackendServer.state().sales.add(sale);
        }
        select(3001, 5001);
        tile(objectives(), 8006).performClick();
        AppDriver.settle();

        Fragment details = shown();
        List<String> texts = AppDriver.visibleTexts(details.getView());
        // For a `TODAY` objective the details show the period as today to today in dd/MM/yyyy.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertTrue(texts.toString(), texts.containsAll(List.of(host.getString(R.string.goal_aggregator_total_sales),
                decimalFormat.format(1), host.getString(R.string.object_no_product_defined),
                host.getString(R.string.objective_period_today), today + " - " + today, "+100%")));
    }

    @Test
    public void createAnObjectiveForASellerWithAProduct() {
        select(3001, 4001);
        objectives();
        // With seller 4001 chosen, the placeholder holds the edit form at this point.
        ObjectiveEditFragment form = (ObjectiveEditFragment) shown();
        form.unitsRadio.performClick();
        form.weeklyRadio.performClick();
        form.valueField.setText("250");
        ManagementDriver.click(form.productView);
        // The product is chosen in the selector by the name of product 602; the label then shows
        // its full path.
        ManagementDriver.clickRow(form.agentSelector.fragment, BackendServer.state().product(602).name);
        assertEquals("Airtime - Voz - Recarga Voz 500", form.productView.getText().toString());
        // The new objective is expected at index `before`, appended after the existing ones.
        int before = BackendServer.state().objectives.size();
        form.saveButton.performClick();
        AppDriver.settle();

        assertEquals(before + 1, BackendServer.state().objectives.size());
        State.Objective made = BackendServer.state().objectives.get(before);
        assertEquals(4001, made.ownerId);
        assertEquals(Long.valueOf(602), made.productId);
        assertEquals("THIS_WEEK", made.intervalType);
        assertEquals("TOTAL_UNITS", made.objectiveType);
        // The 250 typed in is saved multiplied by the divider.
        assertEquals(250 * divider(), made.value);
        // The reply to the save is shown as the message of the newest dialog.
        assertEquals(host.getString(R.string.ERROR_CODE_1008_MSG), dialog().messageView.getText().toString());
        // The grid reloads and the new tile shows the percentage worked out from the current
        // sales.
        assertTrue(AppDriver.visibleTexts(tile(page().buttonsFragment, made.id)).contains(percent(made)));
    }

    @Test
    public void theValueMustBeAWholeNumberFrom1To100000000() {
        objectives();
        ObjectiveEditFragment form = (ObjectiveEditFragment) shown();
        int before = BackendServer.state().objectives.size();
        // Values rejected in turn: empty, non-digit, decimal, zero, negative, and one above the
        // limit. The neutral button clears each dialog before the next try.
        for (String value : new String[] {"", "12a", "2.5", "0", "-3", "100000001"}) {
            form.valueField.setText(value);
            form.saveButton.performClick();
            AppDriver.settle();
            assertEquals(host.getString(R.string.invalid_value), dialog().messageView.getText().toString());
            dialog().neutralButton.performClick();
        }
        // No rejected value reached the back end.
        assertEquals(before, BackendServer.state().objectives.size());

        form.valueField.setText("100000000");
        form.saveButton.performClick();
        AppDriver.settle();
        // The limit itself is accepted and stored.
        assertEquals(100000000L, BackendServer.state().objectives.get(before).value);
    }

    @Test
    public void editAnObjectiveOfTheAgentSendsTheNewValueAndReloads() {
        tile(objectives(), 8001).performClick();
        AppDriver.settle();
        // The details view's edit button replaces itself with the form, prefilled from the
        // objective.
        shown().getView().findViewById(R.id.edit_objective).performClick();
        AppDriver.settle();
        ObjectiveEditFragment form = (ObjectiveEditFragment) shown();
        assertEquals(String.valueOf(objective(8001).value / divider()), form.valueField.getText().toString());
        // The radios show units and daily, matching the `TOTAL_UNITS` and `TODAY` that must stay
        // unchanged after the save.
        assertTrue(form.unitsRadio.isChecked() && form.dailyRadio.isChecked());
        form.valueField.setText("20000");
        form.saveButton.performClick();
        AppDriver.settle();

        State.Objective edited = objective(8001);
        assertEquals(20000 * divider(), edited.value);
        assertEquals("TODAY", edited.intervalType);
        assertEquals("TOTAL_UNITS", edited.objectiveType);
        // Unlike a create, an edit leaves no dialog showing.
        assertFalse(dialog().isShowing());
        List<String> texts = AppDriver.visibleTexts(tile(page().buttonsFragment, 8001));
        // After the reload, the tile shows the new target of 20000 in local units.
        assertTrue(texts.toString(), texts.contains(decimalFormat.format(20000) + " " + host.getString(R.string.local_units)));
        assertTrue(texts.toString(), texts.contains(percent(edited)));
    }

    @Test
    public void deleteAnObjectiveOfASellerAfterItsConfirmation() {
        select(3001, 4001);
        objectives();
        // Leaving for page 0 and coming back makes the second `objectives()` call reuse the list
        // already loaded.
        host.viewPager.setCurrentItem(0);
        AppDriver.settle();
        tile(objectives(), 8005).performClick(); // the cached list, without its loading text
        AppDriver.settle();
        assertFalse(page().loadingMessage.isShown());
        Fragment details = shown();
        details.getView().findViewById(R.id.delete_objective).performClick();
        // The confirmation shows the objective's target of 20000 with the currency label.
        assertEquals(host.getString(R.string.delete_objective_desc, 20000, host.getString(R.string.reportsDisplayCurrencyStr)),
                dialog().messageView.getText().toString());
        dialog().positiveButton.performClick();
        AppDriver.settle();

        assertNull(objective(8005));
        assertEquals(host.getString(R.string.ERROR_CODE_1008_MSG), dialog().messageView.getText().toString());
        // Only the title tile remains for the seller, while the agent's objective 8001 is
        // untouched.
        assertEquals(1, page().buttonsFragment.panelButtons.size());
        assertNotNull(objective(8001));
    }
}
