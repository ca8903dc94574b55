/*
 * Drives sub-agent 2001's control panel: its data edits, balance transfers in both directions,
 * credential generation, blocking and removal, each checked against the back-end's `State.Agent`
 * records. Setup reads the sub-agent record first so it can pick the sub-agent by its own name in
 * the management host. Dialog and page lookups come from `TerminalPanelTest`. `submit` and
 * `message` wrap the common pattern of typing into a dialog's input and reading the dialog that
 * follows. Transfers are checked by balance differences in hundredths and finally against the
 * balance shown on the data screen.
 */
package app.account.controlpanel;

import static app.account.controlpanel.TerminalPanelTest.detail;
import static app.account.controlpanel.TerminalPanelTest.dialog;
import static app.account.controlpanel.TerminalPanelTest.panelHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.management.ui.ManagementDriver;
import app.management.ui.ManagementFragment;
import app.seller.plafond.edit.SubAgentDataFragment;
import app.spinner.picker.AlertDialog;
import app.util.NumberFormats;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/** The sub-agent's control panel, on sub-agent 2001, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubAgentPanelTest {

    NavigationBaseActivity main;
    ManagementFragment host;
    /**
     * This is the back-end record for the sub-agent, so the test sees its address, NIF, phone and
     * balance change as requests are handled.
     */
    State.Agent norte;

    @Before
    public void openSubAgent() {
        AppDriver.startBackEnd();
        // The record must be read before picking, because its name is the label that is clicked.
        norte = BackendServer.state().agent(2001);
        main = AppDriver.logIn();
        host = ManagementDriver.open(main);
        ManagementDriver.pickStoreOrSubAgent(host, norte.name);
    }

    SubAgentAccountFragment panel() {
        return (SubAgentAccountFragment) panelHost(host).contentPanel;
    }

    String text(int id, Object... args) {
        return main.getString(id, args);
    }

    /** Types into the open dialog's input and presses its positive button. */
    static void submit(String input) {
        // The dialog is captured before typing, so the click goes to the same dialog whose field
        // was filled, even if the click opens another one.
        AlertDialog open = dialog();
        open.inputField.setText(input);
        ManagementDriver.click(open.positiveButton);
    }

    static String message() {
        return dialog().messageView.getText().toString();
    }

    /** The data screen shows the sub-agent's balance as the stand-in holds it (divider 100). */
    void assertShownBalance() {
        // This shows how a balance of 123456 hundredths is checked. `BigDecimal.valueOf(123456,
        // 2)` gives 1234.56. That value is formatted with `amountFormat`, and the shown text must
        // start with it followed by a space.
        String shown = ((SubAgentDataFragment) detail(host)).balanceLabel.getText().toString();
        assertTrue(shown, shown.startsWith(NumberFormats.amountFormat.format(BigDecimal.valueOf(norte.balance, 2)) + " "));
    }

    @Test
    public void editsTheAddressAlone() {
        SubAgentDataFragment data = (SubAgentDataFragment) detail(host);
        // The data button is selected by default, so the data screen is what the placeholder shows
        // at first.
        assertTrue(panel().dataButton.isSelected());
        data.addressText.setText("Rua");
        // Editing the address locks the NIF and phone fields, so one save changes one field only.
        assertFalse(data.nifText.isEnabled() || data.phoneText.isEnabled());
        data.saveButton.performClick();
        assertEquals(text(R.string.invalid_sub_agente_address), ShadowToast.getTextOfLatestToast());

        data.addressText.setText("Rua Nova 5, Cacuaco");
        data.saveButton.performClick();
        assertEquals(text(R.string.change_sub_agent_address, "Rua Nova 5, Cacuaco"), message());
        ManagementDriver.click(dialog().positiveButton);
        assertEquals(text(R.string.edit_sub_agent_success), message());
        assertEquals("Rua Nova 5, Cacuaco", norte.address);
        // The NIF must still hold its earlier value, which confirms that the address save left the
        // other fields alone.
        assertEquals("500100301", norte.nif);
        ManagementDriver.click(dialog().neutralButton);
        data = (SubAgentDataFragment) detail(host);
        assertEquals("Rua Nova 5, Cacuaco", data.addressText.getText().toString());
        // After a successful save, the reloaded data screen hides the save/discard layout.
        assertEquals(View.GONE, data.saveDiscardLayout.getVisibility());
    }

    @Test
    public void checksTheNifThenEditsItAndThePhone() {
        SubAgentDataFragment data = (SubAgentDataFragment) detail(host);
        data.nifText.setText("A500");
        assertFalse(data.addressText.isEnabled() || data.phoneText.isEnabled());
        data.saveButton.performClick();
        // NIF errors come as a dialog, not as the toast used for addresses. Both a letter prefix
        // and a trailing letter are refused.
        assertEquals(text(R.string.invalid_sub_agente_nif), message());
        ManagementDriver.click(dialog().negativeButton);
        // Pressing negative on the error dialog restores the field to the stored NIF.
        assertEquals("500100301", data.nifText.getText().toString());
        data.nifText.setText("500100301X");
        data.saveButton.performClick();
        assertEquals(text(R.string.invalid_sub_agente_nif), message());
        ManagementDriver.click(dialog().negativeButton);

        data.nifText.setText("500100399");
        data.saveButton.performClick();
        assertEquals(text(R.string.change_sub_agent_nif, "500100399"), message());
        ManagementDriver.click(dialog().positiveButton);
        assertEquals(text(R.string.edit_sub_agent_success), message());
        assertEquals("500100399", norte.nif);
        ManagementDriver.click(dialog().neutralButton);

        data = (SubAgentDataFragment) detail(host);
        data.phoneText.setText("923000199");
        // With the phone edited, the address and NIF fields are locked, and the NIF saved in the
        // previous step stays as it is.
        assertFalse(data.addressText.isEnabled() || data.nifText.isEnabled());
        data.saveButton.performClick();
        assertEquals(text(R.string.change_sub_agent_phone, "923000199"), message());
        ManagementDriver.click(dialog().positiveButton);
        assertEquals(text(R.string.edit_sub_agent_success), message());
        assertEquals("923000199", norte.phone);
        assertEquals("500100399", norte.nif);
    }

    @Test
    public void transfersFromTheAgentToThisSubAgent() {
        State.Agent agent = BackendServer.state().agent(1001);
        ManagementDriver.click(panel().transferToThisButton);
        // Text that is not a number is refused with `invalid_value` before any transfer is
        // attempted.
        submit("12x");
        assertEquals(text(R.string.invalid_value), message());
        ManagementDriver.click(dialog().neutralButton);
        ManagementDriver.click(panel().transferToThisButton);
        int transfers = BackendServer.state().transactions.size();
        // This asks for one whole unit more than the agent holds. For example, a balance of 50000
        // hundredths gives 500 + 1 = 501. The request is refused with a warning, and no
        // transaction is recorded.
        submit(String.valueOf(agent.balance / 100 + 1));
        assertEquals(text(R.string.balance_transfer_warning), message());
        assertEquals(transfers, BackendServer.state().transactions.size());
        ManagementDriver.click(dialog().neutralButton);

        long before = norte.balance, agentBefore = agent.balance;
        ManagementDriver.click(panel().transferToThisButton);
        submit("250");
        assertEquals(text(R.string.ERROR_CODE_1008_MSG), message());
        // A typed value of 250 moves 25000 hundredths, added to the sub-agent and taken from agent
        // 1001.
        assertEquals(before + 25000, norte.balance);
        assertEquals(agentBefore - 25000, agent.balance);
        ManagementDriver.click(dialog().neutralButton);
        assertShownBalance();
    }

    @Test
    public void transfersFromThisSubAgentToAnother() {
        State.Agent sul = BackendServer.state().agent(2002);
        long before = norte.balance, sulBefore = sul.balance;
        ManagementDriver.click(panel().transferToOtherButton);
        try {
            // `clickRow` throws `AssertionError` when no row carries the name. Reaching the
            // `throw` below therefore means the sub-agent was offered as its own target. The
            // `IllegalStateException` is not caught by this handler, so it fails the test.
            ManagementDriver.clickRow(panel().agentPicker.fragment, norte.name);
            throw new IllegalStateException("the picker offers the sub-agent itself");
        } catch (AssertionError expected) {
            // only the other sub-agents are offered
        }
        ManagementDriver.clickRow(panel().agentPicker.fragment, sul.name);
        // A negative amount is refused with `invalid_value`, and the picker must be opened again
        // before the next try.
        submit("-1");
        assertEquals(text(R.string.invalid_value), message());
        ManagementDriver.click(dialog().neutralButton);

        ManagementDriver.click(panel().transferToOtherButton);
        ManagementDriver.clickRow(panel().agentPicker.fragment, sul.name);
        submit("100");
        assertEquals(text(R.string.ERROR_CODE_1008_MSG), message());
        // A typed value of 100 moves 10000 hundredths from this sub-agent to sub-agent 2002.
        assertEquals(before - 10000, norte.balance);
        assertEquals(sulBefore + 10000, sul.balance);
        ManagementDriver.click(dialog().neutralButton);
        assertShownBalance();
    }

    @Test
    public void generatesTecCredentials() {
        // The sub-agent starts without credentials, so the PIN checked below is one the back-end
        // creates during this test.
        assertNull(norte.tecPin);
        ManagementDriver.click(panel().tecCredentialsButton);
        ManagementDriver.click(dialog().positiveButton);
        assertEquals(text(R.string.generate_tec_credentials_pin, norte.tecPin), message());
    }

    @Test
    public void blocksAndUnblocks() {
        ManagementDriver.click(panel().blacklistButton);
        ManagementDriver.click(dialog().positiveButton);
        assertEquals(text(R.string.ERROR_CODE_1008_MSG), message());
        assertTrue(norte.blacklisted);
        ManagementDriver.click(dialog().neutralButton);
        // While the sub-agent is blocked, the panel drops the transfer-to-this button altogether.
        assertNull(panel().transferToThisButton);

        ManagementDriver.click(panel().unblacklistButton);
        ManagementDriver.click(dialog().positiveButton);
        assertEquals(text(R.string.ERROR_CODE_1008_MSG), message());
        assertFalse(norte.blacklisted);
        ManagementDriver.click(dialog().neutralButton);
        // Unblocking brings the transfer button back as visible.
        assertEquals(View.VISIBLE, panel().transferToThisButton.getVisibility());
    }

    @Test
    public void removesTheSubAgentAndGoesBackToTheAgent() {
        ManagementDriver.click(panel().removeButton);
        ManagementDriver.click(dialog().positiveButton);
        assertEquals(text(R.string.ERROR_CODE_1008_MSG), message());
        assertTrue(norte.deleted);
        ManagementDriver.click(dialog().neutralButton);
        assertTrue(panelHost(host).contentPanel instanceof AgentAccountFragment);
        // After removal, the host falls back to the parent agent: its panel is the agent panel and
        // its entity is 1001.
        assertEquals(1001, host.getEntity().getSireEntityId());
    }
}
