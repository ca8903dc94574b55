/*
 * Robolectric tests that log in, open the map page of the management pager and check what it draws
 * against the back end's data. `openMap` gets past the payment notice and returns the page.
 * `shown` turns markers and cluster markers into a flat list of items. `dialogTexts` reads
 * whatever the newest dialog says. The tests cover the heatmap weights per site, the seller and
 * terminal layers, an address lookup held back and then cancelled, and the "nothing to show"
 * dialogs of empty layers.
 */
package app.map.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.management.ui.ManagementDriver;
import app.management.ui.ManagementFragment;
import app.map.view.MapManagementFragment.MapItem;
import app.spinner.picker.AlertDialog;
import backend.BackendServer;
import backend.State;
import e.c.a.b.f.MapDelegate;
import e.c.a.b.f.i.d_2;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/** The agent's map (drawer entry 2, page 7): its three layers against the stand-in's state, and a marker's address. */
@RunWith(RobolectricTestRunner.class)
public class MapManagementTest {

    NavigationBaseActivity main;

    @Before
    public void logIn() {
        // The back end is started before logging in, so the login has a server to answer it.
        AppDriver.startBackEnd();
        main = AppDriver.logIn();
    }

    /**
     * Opens the management entry of the drawer and swipes to the map, which loads under its payment notice (the
     * reply closes the notice), then waits a second.
     */
    MapManagementFragment openMap() {
        ManagementFragment host = ManagementDriver.open(main);
        // Index 7 is the map page; selecting it raises the payment notice, which is why the newest
        // dialog is read right after.
        host.viewPager.setCurrentItem(7);
        // Taken before settling, while the notice is still the newest dialog, so the check below
        // applies to the notice and not to a later dialog.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Settling delivers the reply that closes the notice.
        AppDriver.settle();
        assertFalse(notice.isShowing());
        // Advances the main looper by a second so that delayed work posted by the page runs before
        // the page is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The page is found among the host's child fragments by type, not by pager position.
        for (androidx.fragment.app.Fragment page : host.getChildFragmentManager().getFragments()) {
            if (page instanceof MapManagementFragment) {
                return (MapManagementFragment) page;
            }
        }
        throw new AssertionError("no map page");
    }

    /** The items the map shows, one marker each or inside a cluster's marker. */
    static List<MapItem> shown(MapManagementFragment page) {
        List<MapItem> items = new ArrayList<>();
        // A marker either stands for one item (found in the items table) or is a cluster marker,
        // whose items are all added. So an item hidden inside a cluster still counts as shown.
        for (d_2 marker : page.googleMap.a.markers) {
            if (page.renderer.k_2.items.containsKey(marker)) {
                items.add((MapItem) page.renderer.k_2.items.get(marker));
            } else {
                items.addAll((java.util.Collection<MapItem>) page.renderer.k_2.clusters.get(marker).getItems());
            }
        }
        return items;
    }

    /**
     * Joins the visible texts of the newest dialog into one string. A `contains` check on it
     * matches substrings, and it also serves as the failure message.
     */
    static String dialogTexts() {
        return AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void eachLayerShowsTheServersPlaces() {
        MapManagementFragment page = openMap();
        // No dialog may still be showing with the location feedback title once the map has loaded.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && AppDriver.visibleTexts(dialog.getWindow().getDecorView())
                    .contains(page.getString(R.string.location_feedback_title_str)));
        }
        State state = BackendServer.state();
        long agent = Long.parseLong(AppDriver.USER);

        // The heatmap is on from the start: one point per site, weighing the agent's sales of the last 30 days there.
        Map<String, Double> expected = new HashMap<>(), heat = new HashMap<>();
        // Start of the day 29 days ago: today plus the 29 days before it make up the 30 days.
        long from = LocalDate.now().minusDays(29).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (State.Sale sale : state.sales) {
            // A sale's site comes from its store if it has one, otherwise from its sub-agent. With
            // neither, the site is null and the sale is skipped.
            String site = sale.storeId != null ? state.store(sale.storeId).site
                    : sale.subAgentId != null ? state.agent(sale.subAgentId).site : null;
            if (sale.agentId == agent && sale.time >= from && site != null) {
                // Each sale adds 1.0, so the weight counts sales, not amounts: three recent sales
                // at one site give 3.0.
                expected.merge(site, 1.0, Double::sum);
            }
        }
        assertTrue(page.heatmapButton.isActivated());
        assertEquals(1, page.googleMap.a.tileOverlays.size());
        // Each heat point is matched to the store or sub-agent standing at its position by
        // comparing the `LatLng` strings. If both stand at the same place, the sub-agent's site is
        // the one kept.
        for (e.c.d.a.d.c_2 point : ((e.c.d.a.d.b_2) ((e.c.a.b.f.i.l) page.googleMap.a.tileOverlays.get(0).options).f).data) {
            for (State.Store store : state.stores) {
                if (point.position.toString().equals(new LatLng(store.lat, store.lng).toString())) heat.put(store.site, point.weight);
            }
            for (State.Agent sub : state.subAgents) {
                if (point.position.toString().equals(new LatLng(sub.lat, sub.lng).toString())) heat.put(sub.site, point.weight);
            }
        }
        // Map equality fails on a missing site, an extra site or a different count.
        assertEquals(expected, heat);

        // Sellers: each of the agent's sellers at its last place.
        page.sellerButton.performClick();
        // Settling lets the sellers' reply arrive before the markers are read.
        AppDriver.settle();
        assertTrue(page.sellerButton.isActivated());
        Map<Long, String> sellers = new HashMap<>();
        for (State.Seller seller : state.sellers) {
            // Deleted sellers must not appear. Keying by id means a seller shown twice would still
            // count once.
            if (!seller.deleted) sellers.put(seller.id, new LatLng(seller.lat, seller.lng).toString());
        }
        Map<Long, String> onMap = new HashMap<>();
        for (MapItem item : shown(page)) onMap.put(item.id, item.position.toString());
        assertEquals(sellers, onMap);

        // Terminals join them; switching the sellers off leaves the terminals alone.
        page.deviceButton.performClick();
        AppDriver.settle();
        // Sellers are switched off only after the terminals have loaded, so every item left must
        // be a terminal.
        page.sellerButton.performClick();
        assertFalse(page.sellerButton.isActivated());
        Map<String, String> terminals = new HashMap<>(), shownTerminals = new HashMap<>();
        for (State.Terminal terminal : state.terminals) {
            if (!terminal.deleted) terminals.put(terminal.serial, new LatLng(terminal.lat, terminal.lng).toString());
        }
        // Keyed by the terminal serial, matching the expected map built just above.
        for (MapItem item : shown(page)) shownTerminals.put(item.tecSerial, item.position.toString());
        assertEquals(terminals, shownTerminals);
    }

    @Test
    public void aMarkersAddressIsLookedUpAndTheLookupCanBeCancelled() {
        MapManagementFragment page = openMap();
        page.deviceButton.performClick();
        AppDriver.settle();
        MapDelegate map = page.googleMap.a;
        // Keeps the last marker that holds a single item belonging to an agent other than the
        // logged-in one. Cluster markers have no entry in the items table and are passed over.
        d_2 marker = null;
        for (d_2 m : map.markers) {
            Object item = page.renderer.k_2.items.get(m);
            if (item != null && ((MapItem) item).agentId != Long.parseLong(AppDriver.USER)) marker = m;
        }
        // A sub-agent's terminal stands at the sub-agent's place.
        String address = BackendServer.state().agent(((MapItem) page.renderer.k_2.items.get(marker)).agentId).address;

        List<Runnable> lookups = new ArrayList<>();
        // AsyncTask work is queued in `lookups` instead of running. The address lookup therefore
        // stays pending while its dialog is showing and can be cancelled.
        ShadowPausedAsyncTask.overrideExecutor(lookups::add);
        // The tap opens the info window and starts a lookup, which brings up the dialog with the
        // address feedback title.
        map.click(marker);
        assertTrue(dialogTexts(), dialogTexts().contains(page.getString(R.string.maps_get_address_feedback_title_str)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).neutralButton.performClick();
        // After the cancel, the info window's sixth description line holds the cancelled text
        // instead of an address.
        TextView shownAddress = map.infoWindow.findViewById(R.id.InfoWindowSixthDescription);
        assertEquals(page.getString(R.string.maps_address_request_canceled), shownAddress.getText().toString());

        // The next tap closes the window; the one after looks the address up again.
        map.click(marker);
        map.click(marker);
        // Runs every queued lookup, then idles the looper so the results reach the info window on
        // the main thread.
        lookups.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup's dialog is gone once the result has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shownAddress = map.infoWindow.findViewById(R.id.InfoWindowSixthDescription);
        assertEquals(address, shownAddress.getText().toString());
        // The first description line shows the terminal's serial.
        assertEquals(((MapItem) page.renderer.k_2.items.get(marker)).tecSerial,
                ((TextView) map.infoWindow.findViewById(R.id.InfoWindowFirstDescription)).getText().toString());
    }

    @Test
    public void emptyLayersSayThereIsNothingToShow() {
        State state = BackendServer.state();
        // Sales, sellers and terminals are cleared before the page opens, so all three layers load
        // empty.
        state.sales.clear();
        state.sellers.clear();
        state.terminals.clear();
        MapManagementFragment page = openMap();
        // The heatmap loads when the page opens, so its empty notice is the first dialog; the
        // positive button dismisses it.
        assertTrue(dialogTexts(), dialogTexts().contains(page.getString(R.string.maps_no_heatmap_available)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        page.sellerButton.performClick();
        AppDriver.settle();
        assertTrue(dialogTexts(), dialogTexts().contains(page.getString(R.string.maps_no_sellers_available)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        page.deviceButton.performClick();
        AppDriver.settle();
        assertTrue(dialogTexts(), dialogTexts().contains(page.getString(R.string.maps_no_devices_available)));
        // None of the three layer buttons stays on when its layer came back empty.
        assertFalse(page.heatmapButton.isActivated() || page.sellerButton.isActivated() || page.deviceButton.isActivated());
        assertTrue(page.googleMap.a.markers.isEmpty() && page.googleMap.a.tileOverlays.isEmpty());
    }
}
