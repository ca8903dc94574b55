package app.management.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import app.spinner.picker.PickerController;
import app.spinner.picker.PickerFragment;
import app.spinner.picker.pages.TabFragment;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/**
 * The host steps to reach an entity through the management screen, as the user does: drawer
 * entry 2, then the store slot's picker (stores and sub-agents), then the seller slot's picker
 * (sellers and terminals). Clicking host.agentView goes back to the agent; clicking host.storeView
 * from a seller or terminal goes up to its parent.
 */
public final class ManagementDriver {

    private ManagementDriver() {
    }

    /** Clicks drawer entry 2 (management) and returns the host, its replies settled. */
    public static ManagementFragment open(NavigationBaseActivity main) {
        AppDriver.drawerEntry(main, 2);
        settle();
        return (ManagementFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Opens the store slot's picker and picks the store or sub-agent of that name. */
    public static void pickStoreOrSubAgent(ManagementFragment host, String name) {
        pick(host.storeView, host.storePicker, name);
    }

    /** Opens the seller slot's picker and picks the seller or terminal of that name. */
    public static void pickSellerOrTerminal(ManagementFragment host, String name) {
        pick(host.sellerView, host.sellerPicker, name);
    }

    /** Clicks the slot (a second time if the first click only loaded the lists), then the named row in any tab. */
    private static void pick(View slot, PickerController picker, String name) {
        click(slot);
        if (!picker.isShowing()) {
            click(slot);
        }
        clickRow(picker.fragment, name);
    }

    /** Clicks a view (a slot, a panel's button), then settles. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** Settles the replies and waits out the host's input lock (BaseFragment.lockInput, 300 ms), and what that starts. */
    public static void settle() {
        AppDriver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppDriver.settle();
    }

    /** Clicks the row showing that name in any tab of an open picker (also the terminal finder's, page 1). */
    public static void clickRow(PickerFragment picker, String name) {
        for (Fragment page : picker.getChildFragmentManager().getFragments()) {
            ListView list = (ListView) page.getView();
            for (int i = 0; page instanceof TabFragment && i < list.getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (("\n" + texts(row)).contains("\n" + name + "\n")) {
                    list.performItemClick(row, i, list.getItemIdAtPosition(i));
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + name + " in the picker");
    }

    /** The texts of a row (rows are not attached to a window, so visibility is not checked). */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
