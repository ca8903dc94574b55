/*
 * Drives store 3001's control panel and checks its address and plafond edits, seller creation,
 * blocking and removal against the back-end's `State.Store`. Setup starts the back-end, logs in,
 * opens the management host and picks the store by name. The static `page`, `detail` and `dialog`
 * helpers locate the control-panel page, the screen in its placeholder and the latest dialog.
 * `SellerPanelTest` imports these same helpers, so changing them affects both classes. Every edit
 * runs in the same order: a field change, save, a confirmation dialog, positive, a result dialog,
 * then neutral.
 */
package app.account.controlpanel;

import static app.management.ui.ManagementDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.management.ui.ManagementDriver;
import app.management.ui.ManagementFragment;
import app.map.view.AgentParentFragment;
import app.seller.plafond.edit.CreateSellerFragment;
import app.seller.plafond.edit.StoreGeneralFragment;
import app.spinner.picker.AlertDialog;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/** The store's control panel, store 3001 "Loja Centro" picked through the management host. */
@RunWith(RobolectricTestRunner.class)
public class StorePanelTest {

    NavigationBaseActivity main;
    ManagementFragment host;
    /**
     * This is the back-end's own record, so the effect of each confirmed request can be read from
     * it directly.
     */
    State.Store store;

    @Before
    public void pickStore() {
        AppDriver.startBackEnd();
        main = AppDriver.logIn();
        host = ManagementDriver.open(main);
        ManagementDriver.pickStoreOrSubAgent(host, "Loja Centro");
        store = BackendServer.state().store(3001);
    }

    /** Page 0 of the host: the control panel, and the detail screen (or wizard step) under it. */
    public static AgentParentFragment page(ManagementFragment host) {
        // This scans the host's direct children only and returns the first `AgentParentFragment`.
        // It fails the test with an `AssertionError` when none is attached, instead of returning
        // null.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof AgentParentFragment) {
                return (AgentParentFragment) f;
            }
        }
        throw new AssertionError("no control panel page");
    }

    public static Fragment detail(ManagementFragment host) {
        // This looks in the page's own child manager, not the host's, because the detail screen is
        // nested one level below the control panel page.
        return page(host).getChildFragmentManager().findFragmentById(R.id.fragmentPlaceHolder);
    }

    public static AlertDialog dialog() {
        // This returns whichever dialog opened last. Each step reads it again after a click,
        // because every click may open a new dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String text(int id, Object... args) {
        return main.getString(id, args);
    }

    @Test
    public void editsTheAddress() {
        StoreGeneralFragment data = (StoreGeneralFragment) detail(host);
        // An address this short is refused with a toast, and no confirmation dialog opens.
        data.addressField.setText("Rua");
        click(data.saveButton);
        assertEquals(text(R.string.invalid_store_address), ShadowToast.getTextOfLatestToast());
        data.addressField.setText("Rua Nova 12, Luanda");
        // The save/discard bar becomes visible once the field holds an edit.
        assertTrue(data.saveDiscardBar.isShown());
        click(data.saveButton);
        assertEquals(text(R.string.change_store_address, "Rua Nova 12, Luanda"), dialog().messageView.getText().toString());
        click(dialog().positiveButton);
        assertEquals(text(R.string.edit_store_success), dialog().messageView.getText().toString());
        // The back-end holds the new address by the time the success dialog is shown, which is
        // before neutral is pressed.
        assertEquals("Rua Nova 12, Luanda", store.address);
        click(dialog().neutralButton);
        assertEquals("Rua Nova 12, Luanda", ((StoreGeneralFragment) detail(host)).addressField.getText().toString());
    }

    @Test
    public void editsThePlafond() {
        StoreGeneralFragment data = (StoreGeneralFragment) detail(host);
        // The view shows the stored hundredths in whole units, for example 123400 is shown as
        // 1234.
        assertEquals(String.valueOf(store.plafond.current / 100), data.plafondView.getText().toString());
        data.plafondView.setText("7");
        click(data.saveButton);
        assertEquals(text(R.string.invalid_plafond), ShadowToast.getTextOfLatestToast());
        // After the rejected value of 7, the view still accepts typing, so the user can correct it
        // in place.
        assertTrue(data.plafondView.onCheckIsTextEditor());
        data.plafondView.setText("1234");
        click(data.saveButton);
        assertEquals(text(R.string.edit_store_plafond, "1234"), dialog().messageView.getText().toString());
        click(dialog().positiveButton);
        assertEquals(text(R.string.edit_store_success), dialog().messageView.getText().toString());
        // 1234 typed becomes 123400 stored, because the value is multiplied by 100.
        assertEquals(Long.valueOf(123400), store.plafond.current);
        click(dialog().neutralButton);
        assertEquals("1234", ((StoreGeneralFragment) detail(host)).plafondView.getText().toString());
    }

    @Test
    public void createsASeller() {
        StoreAccountFragment panel = (StoreAccountFragment) page(host).contentPanel;
        click(panel.createSellerButton);
        CreateSellerFragment form = (CreateSellerFragment) detail(host);
        // A name made only of spaces counts as empty. It gets an `empty_field` dialog, not a
        // toast, and the dialog must be closed before the next try.
        form.nameEdit.setText("  ");
        click(form.saveButton);
        assertEquals(text(R.string.empty_field, text(R.string.label_store_name)), dialog().messageView.getText().toString());
        click(dialog().neutralButton);
        form.nameEdit.setText("Gil Matos");
        form.supervisorRadio.setChecked(true);
        // New sellers are appended, so the list size before the save is the index of the seller
        // the save creates.
        int before = BackendServer.state().sellers.size();
        click(form.saveButton);
        State.Seller made = BackendServer.state().sellers.get(before);
        assertEquals("Gil Matos", made.name);
        assertEquals("SUPERVISOR_SELLER", made.type);
        assertEquals(3001, made.storeId);
        // The result message must quote the id and PIN that the back-end assigned to the new
        // record.
        assertEquals(text(R.string.template_created_seller, made.id, made.pin), dialog().messageView.getText().toString());
        click(dialog().neutralButton);
        // Closing the result dialog brings back the store's general data screen in the
        // placeholder.
        assertTrue(detail(host) instanceof StoreGeneralFragment);
    }

    @Test
    public void blocksAndUnblocks() {
        StoreAccountFragment panel = (StoreAccountFragment) page(host).contentPanel;
        click(panel.blacklistButton);
        // The confirmation names the kind of entity, the store's name and its id as text.
        assertEquals(text(R.string.confirm_blacklist_entity, text(R.string.label_store), "Loja Centro", "3001"),
                dialog().messageView.getText().toString());
        click(dialog().positiveButton);
        assertTrue(store.blacklisted);
        assertEquals(text(R.string.ERROR_CODE_1008_MSG), dialog().messageView.getText().toString());
        click(dialog().neutralButton);
        // The panel is fetched again after the dialog closes, because the old reference no longer
        // reflects the blocked state.
        panel = (StoreAccountFragment) page(host).contentPanel;
        // While the store is blocked, `blacklistButton` is unset and only the unblock button is
        // shown.
        assertNull(panel.blacklistButton);
        assertTrue(panel.unblacklistButton.isShown());
        click(panel.unblacklistButton);
        assertEquals(text(R.string.confirm_remove_blacklist_entity, text(R.string.label_store), "Loja Centro", "3001"),
                dialog().messageView.getText().toString());
        click(dialog().positiveButton);
        click(dialog().neutralButton);
        assertFalse(store.blacklisted);
        panel = (StoreAccountFragment) page(host).contentPanel;
        assertTrue(panel.blacklistButton.isShown());
    }

    @Test
    public void removesTheStore() {
        StoreAccountFragment panel = (StoreAccountFragment) page(host).contentPanel;
        click(panel.removeStoreButton);
        assertEquals(text(R.string.confirm_remove_entity, text(R.string.label_store), "Loja Centro", "3001"),
                dialog().messageView.getText().toString());
        click(dialog().positiveButton);
        assertTrue(store.deleted);
        click(dialog().neutralButton);
        // Removing the store moves the host up to the agent's panel.
        assertTrue(page(host).contentPanel instanceof AgentAccountFragment);
    }
}
