/*
 * Builds a bare FragmentActivity with a single View as the anchor, attaches a PickerController fed
 * by EntityAdapters, and drives it by clicks. The main looper is idled after each click so pending
 * fragment transactions run. The first test opens the picker and finds the TabFragment whose
 * ListView shows the adapter. It clicks the first row, then checks what the listener receives and
 * that the picker closes. The second test adds an adapter while the picker is showing and checks
 * that the tab indicator and the pager reflect it.
 */
package app.spinner.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapters.EntityAdapter;
import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.pages.TabFragment;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.Store;

/** The picker opens from its anchor, lists the adapter's entities and hands a clicked one to the listener. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /**
     * Builds a Store with only its entity id and name set.
     */
    private static Store store(long id, String name) {
        Store store = new Store();
        store.setEntityId(id);
        store.setName(name);
        return store;
    }

    @Test
    public void clickingAnEntityClosesThePickerAndHandsItOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);

        // An array because the anonymous listener can only capture effectively final locals; slot
        // 0 receives the adapter and slot 1 the row index.
        final Object[] picked = new Object[2];
        PickerController controller = new PickerController(anchor, activity.getSupportFragmentManager(), true);
        EntityAdapter stores = new EntityAdapter(activity, "Stores",
                Arrays.asList(store(7, "Zeta"), store(3, "Alpha")), EntityTypes.STORE, false);
        controller.addAdapter(stores);
        controller.pickerListener = new PickerController.PickerListener() {
            @Override
            public void onItemClick(TitledAdapter item, int index) {
                picked[0] = item;
                picked[1] = index;
            }

            @Override
            public void onCancelled() {
            }
        };

        // Clicking the anchor opens the picker; idle runs the pending fragment transaction before
        // isShowing is checked.
        anchor.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isShowing());

        TabFragment page = null;
        // The TabFragment is a child of the picker's fragment; if several are present, the last
        // one found is kept.
        for (Fragment f : controller.fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof TabFragment) page = (TabFragment) f;
        }
        ListView list = (ListView) page.getView();
        assertSame(stores, list.getAdapter());
        assertEquals(2, list.getCount());

        // performItemClick accepts a null view; the listener is handed the adapter and the
        // position.
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(stores, picked[0]);
        assertEquals(0, picked[1]);
        // Zeta was passed first, yet position 0 displays Alpha, so the adapter's entities are not
        // kept in the order given.
        assertEquals("Alpha", stores.displayName(stores.entities.get((Integer) picked[1])));
        assertFalse(controller.isShowing());
    }

    @Test
    public void anAdapterAddedWhileThePickerShowsGetsItsOwnTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        PickerController controller = new PickerController(anchor, activity.getSupportFragmentManager(), true);
        controller.addAdapter(new EntityAdapter(activity, "Stores", Arrays.asList(store(3, "Alpha")), EntityTypes.STORE, false));
        anchor.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EntityAdapter more = new EntityAdapter(activity, "More", Arrays.asList(store(9, "Omega")), EntityTypes.STORE, false);
        controller.addAdapter(more);
        // Moving to index 1 only succeeds if the late adapter got its own page.
        controller.fragment.pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // Two tabs, one per adapter, including the one added while showing.
        assertEquals(2, controller.fragment.tabIndicator.getChildCount());
        assertEquals(1, controller.fragment.pager.getCurrentItem());
    }
}
