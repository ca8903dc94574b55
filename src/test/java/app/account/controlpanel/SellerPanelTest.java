/*
 * Drives seller 4002's control panel through the real activity and checks each edit against the
 * back-end's state. Before each test, the back-end starts, the user logs in, store 3001 is picked
 * in the management host and then the seller is picked under it. Each test follows the same
 * pattern: act on a button or field, read the confirmation dialog, press positive, check the
 * changed field on the shared `State.Seller` record, then close the result dialog with neutral.
 * The page, detail and dialog lookups are borrowed from `StorePanelTest`. `seller` is the live
 * back-end record, so an assertion on it sees each change as soon as the request is handled.
 */
package app.account.controlpanel;

import static app.account.controlpanel.StorePanelTest.detail;
import static app.account.controlpanel.StorePanelTest.dialog;
import static app.account.controlpanel.StorePanelTest.page;
import static app.management.ui.ManagementDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.management.ui.ManagementDriver;
import app.management.ui.ManagementFragment;
import app.seller.plafond.edit.SellerEditFragment;
import app.seller.plafond.edit.StoreGeneralFragment;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/** The seller's control panel, seller 4002 "Bruno Costa" of store 3001 picked through the management host. */
@RunWith(RobolectricTestRunner.class)
public class SellerPanelTest {

    NavigationBaseActivity main;
    ManagementFragment host;
    /**
     * Taken from the back-end after picking, not from the UI, so assertions compare the screen
     * against the server-side record that the requests change.
     */
    State.Seller seller;

    /**
     * The store must be picked before the seller, because the seller is picked by name in the list
     * under the picked store.
     */
    @Before
    public void pickSeller() {
        AppDriver.startBackEnd();
        main = AppDriver.logIn();
        host = ManagementDriver.open(main);
        ManagementDriver.pickStoreOrSubAgent(host, "Loja Centro");
        ManagementDriver.pickSellerOrTerminal(host, "Bruno Costa");
        seller = BackendServer.state().seller(4002);
    }

    String text(int id, Object... args) {
        return main.getString(id, args);
    }

    /**
     * Read again on every call rather than cached, because the panel can be swapped out after a
     * dialog closes, for example when blocking replaces the block button with the unblock one.
     */
    SellerAccountFragment panel() {
        return (SellerAccountFragment) page(host).contentPanel;
    }

    @Test
    public void editsNameAndType() {
        // The detail placeholder is expected to hold the seller edit form from the moment the
        // seller is picked.
        SellerEditFragment data = (SellerEditFragment) detail(host);
        // A one-letter name is rejected with a toast and no dialog, so nothing reaches the
        // back-end.
        data.nameField.setText("B");
        click(data.saveButton);
        assertEquals(text(R.string.invalid_name_address), ShadowToast.getTextOfLatestToast());
        // Discard resets the form, so the next save carries only the type change.
        click(data.discardButton);
        data.supervisorRadio.setChecked(true);
        click(data.saveButton);
        // With only the type changed, the confirmation joins the generic edit text and the
        // type-change text, separated by a blank line.
        assertEquals(text(R.string.edit_seller_data) + "\n\n" + text(R.string.change_seller_type, text(R.string.supervisor_seller)),
                dialog().messageView.getText().toString());
        click(dialog().positiveButton);
        assertEquals("SUPERVISOR_SELLER", seller.type);
        assertEquals(text(R.string.edit_seller_success), dialog().messageView.getText().toString());
        click(dialog().neutralButton);
        // Fetched again after the dialog closes, so the steps below act on whatever fragment the
        // placeholder now holds.
        data = (SellerEditFragment) detail(host);
        data.nameField.setText("Bruno Costa Jr");
        click(data.saveButton);
        click(dialog().positiveButton);
        assertEquals("Bruno Costa Jr", seller.name);
        // The second save changes only the name and must leave the supervisor type from the first
        // save in place.
        assertEquals("SUPERVISOR_SELLER", seller.type);
    }

    @Test
    public void editsThePlafond() {
        SellerEditFragment data = (SellerEditFragment) detail(host);
        // The plafond is stored in hundredths, and the field shows it in whole units by integer
        // division, for example 250000 is shown as 2500.
        assertEquals(String.valueOf(seller.plafond.current / 100), data.plafondField.getText().toString());
        // Both 5 and -5 are refused with the invalid_plafond toast before any dialog opens.
        data.plafondField.setText("5");
        click(data.saveButton);
        assertEquals(text(R.string.invalid_plafond), ShadowToast.getTextOfLatestToast());
        data.plafondField.setText("-5");
        click(data.saveButton);
        assertEquals(text(R.string.invalid_plafond), ShadowToast.getTextOfLatestToast());
        data.plafondField.setText("2500");
        click(data.saveButton);
        assertEquals(text(R.string.edit_seller_plafond, "2500"), dialog().messageView.getText().toString());
        click(dialog().positiveButton);
        // A typed value of 2500 reaches the back-end multiplied by 100, giving 250000.
        assertEquals(Long.valueOf(250000), seller.plafond.current);
        assertEquals(text(R.string.edit_seller_success), dialog().messageView.getText().toString());
        click(dialog().neutralButton);
        // After the result dialog closes, the reloaded form shows the saved plafond in whole units
        // again.
        assertEquals("2500", ((SellerEditFragment) detail(host)).plafondField.getText().toString());
    }

    @Test
    public void generatesTecCredentials() {
        click(panel().credentialsButton);
        assertEquals(text(R.string.generate_tec_credentials_message), dialog().messageView.getText().toString());
        click(dialog().positiveButton);
        // The PIN in the result message must match the `tecPin` that the back-end just wrote on
        // the seller record.
        assertEquals(text(R.string.generate_tec_credentials_pin, seller.tecPin), dialog().messageView.getText().toString());
    }

    @Test
    public void movesToAnotherStore() {
        click(panel().transferButton);
        // The chooser lists stores. Clicking the row for store 3002 builds a confirmation that
        // holds both ids as longs and both names.
        ManagementDriver.clickRow(panel().choiceDialog.fragment, "Loja Mercado");
        assertEquals(text(R.string.transfer_sellerToStore, 4002L, "Bruno Costa", 3002L, "Loja Mercado"),
                dialog().messageView.getText().toString());
        click(dialog().positiveButton);
        assertEquals(3002, seller.storeId);
        assertEquals(text(R.string.transfer_ok), dialog().messageView.getText().toString());
        click(dialog().neutralButton);
        // The host's store label follows the seller to its new store once the result dialog
        // closes.
        assertEquals("Loja Mercado", host.storeLabel.getText().toString());
    }

    @Test
    public void blocksAndUnblocks() {
        click(panel().addBlacklistButton);
        click(dialog().positiveButton);
        assertTrue(seller.blacklisted);
        assertEquals(text(R.string.ERROR_CODE_1008_MSG), dialog().messageView.getText().toString());
        click(dialog().neutralButton);
        // While the seller is blocked, the block button is no longer set on the panel, and only
        // the unblock button is shown.
        assertNull(panel().addBlacklistButton);
        assertTrue(panel().removeBlacklistButton.isShown());
        click(panel().removeBlacklistButton);
        click(dialog().positiveButton);
        click(dialog().neutralButton);
        // Unblocking needs the confirmation and the result dialog to be closed before the flag and
        // the restored block button are checked.
        assertFalse(seller.blacklisted);
        assertTrue(panel().addBlacklistButton.isShown());
    }

    @Test
    public void removesTheSeller() {
        click(panel().removeSellerButton);
        assertEquals(text(R.string.confirm_remove_entity, text(R.string.label_seller), "Bruno Costa"),
                dialog().messageView.getText().toString());
        click(dialog().positiveButton);
        assertTrue(seller.deleted);
        click(dialog().neutralButton);
        // Removing the seller sends the host back to the store level: the store panel with the
        // store's general data screen beneath it.
        assertTrue(page(host).contentPanel instanceof StoreAccountFragment);
        assertTrue(detail(host) instanceof StoreGeneralFragment);
    }
}
