/*
 * Drives terminal 5001's control panel under store 3001, checking the data screen's fields and
 * blocking and unblocking with a typed reason. Setup picks the store, then the terminal by its
 * label. `panelHost`, `detail` and `dialog` are package-level helpers that `SubAgentPanelTest`
 * imports as well. In both directions, the block flow refuses an empty reason with a toast and
 * keeps its dialog open until a reason is given.
 */
package app.account.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.management.ui.ManagementDriver;
import app.management.ui.ManagementFragment;
import app.map.view.AgentParentFragment;
import app.seller.plafond.edit.TerminalDataFragment;
import app.spinner.picker.AlertDialog;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/** The terminal's control panel: its data screen, and blocking it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class TerminalPanelTest {

    NavigationBaseActivity main;
    ManagementFragment host;

    @Before
    public void openTerminal() {
        AppDriver.startBackEnd();
        main = AppDriver.logIn();
        host = ManagementDriver.open(main);
        ManagementDriver.pickStoreOrSubAgent(host, "Loja Centro");
        ManagementDriver.pickSellerOrTerminal(host, "TEC0001");
    }

    static AgentParentFragment panelHost(ManagementFragment host) {
        // This returns the first `AgentParentFragment` among the host's direct children, and fails
        // with an `AssertionError` when there is none.
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            if (page instanceof AgentParentFragment) {
                return (AgentParentFragment) page;
            }
        }
        throw new AssertionError("no control panel page");
    }

    /** The detail screen the panel shows beside its buttons. */
    static Fragment detail(ManagementFragment host) {
        return panelHost(host).getChildFragmentManager().findFragmentById(R.id.fragmentPlaceHolder);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheTerminalData() {
        State.Terminal t = BackendServer.state().terminal(5001);
        // This finds the newest sale time for this terminal. It stays 0 when the terminal has no
        // sales, and then the expected date is the epoch formatted in the default time zone.
        long lastSale = 0;
        for (State.Sale s : BackendServer.state().sales) {
            lastSale = s.tecId == t.id ? Math.max(lastSale, s.time) : lastSale;
        }
        List<String> texts = AppDriver.visibleTexts(((TerminalDataFragment) detail(host)).getView());
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(lastSale));
        // The id is matched as the literal text, so the screen must show the plain id with no
        // prefix or formatting.
        for (String shown : new String[] {t.serial, "5001", t.imei, t.brand, t.deviceType, date}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void blocksAndUnblocksWithAReason() {
        TerminalAccountFragment panel = (TerminalAccountFragment) panelHost(host).contentPanel;
        ManagementDriver.click(panel.blacklistButton);
        AlertDialog reason = dialog();
        // The positive button is pressed with the reason still empty. This is refused with the
        // `invalid_motive` toast, and the dialog stays showing so the same input can be filled.
        reason.positiveButton.performClick();
        assertEquals(main.getString(R.string.invalid_motive), ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());
        reason.inputField.setText("Perdido");
        ManagementDriver.click(reason.positiveButton);
        assertEquals(main.getString(R.string.ERROR_CODE_1008_MSG), dialog().messageView.getText().toString());
        assertTrue(BackendServer.state().terminal(5001).blacklisted);
        // The typed reason is stored on the terminal record next to the blocked flag.
        assertEquals("Perdido", BackendServer.state().terminal(5001).blacklistReason);
        ManagementDriver.click(dialog().neutralButton);

        // The panel is fetched again because it changes after the blocked state does, and the
        // unblock button only exists on the updated panel.
        panel = (TerminalAccountFragment) panelHost(host).contentPanel;
        ManagementDriver.click(panel.removeBlacklistButton);
        reason = dialog();
        // Unblocking also demands a reason and refuses an empty one in the same way.
        reason.positiveButton.performClick();
        assertEquals(main.getString(R.string.invalid_motive), ShadowToast.getTextOfLatestToast());
        reason.inputField.setText("Encontrado");
        ManagementDriver.click(reason.positiveButton);
        assertEquals(main.getString(R.string.ERROR_CODE_1008_MSG), dialog().messageView.getText().toString());
        assertFalse(BackendServer.state().terminal(5001).blacklisted);
        ManagementDriver.click(dialog().neutralButton);
        assertTrue(((TerminalAccountFragment) panelHost(host).contentPanel).blacklistButton.isShown());
    }
}
