/*
 * Robolectric tests that drive the agent's control panel against a backend whose state the tests
 * read and change directly. setUp starts the backend and takes its first agent. Each test then
 * calls open(), which must come before panel(), parent() or detail(), because those read the host
 * that open() stores. Actions go through ManagementDriver clicks. Results are checked in three
 * places: the latest dialog's texts, the fields of the backend records, and the texts shown in the
 * fragment under fragmentPlaceHolder.
 */
package app.account.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.cache.EntityCache;
import app.management.ui.ManagementDriver;
import app.management.ui.ManagementFragment;
import app.map.view.AgentParentFragment;
import app.seller.plafond.edit.AgentDataFragment;
import app.seller.plafond.edit.CreateStoreFragment;
import app.seller.plafond.edit.CreateSubAgentFragment;
import app.spinner.picker.AlertDialog;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;

/** The agent's control panel: management host, page 0, entity = the logged-in agent. */
@RunWith(RobolectricTestRunner.class)
public class AgentPanelTest {

    private ManagementFragment host;
    private State.Agent agent;

    @Before
    public void setUp() {
        AppDriver.startBackEnd();
        // This is the record the backend itself works on: the transfer test sets its balance
        // before login and later sees the backend's update on it.
        agent = BackendServer.state().agents.get(0);
    }

    /** Logs in and opens the management host on the agent's panel. */
    private AgentAccountFragment open() {
        host = ManagementDriver.open(AppDriver.logIn());
        return panel();
    }

    private AgentAccountFragment panel() {
        // The panel is the content panel of the fragment on page 0 of the host's pager; both casts
        // fail if that page holds anything else.
        return (AgentAccountFragment) parent().contentPanel;
    }

    private AgentParentFragment parent() {
        return (AgentParentFragment) host.pagerAdapter.pageFragments[0];
    }

    private Fragment detail() {
        // Holds whatever the panel's buttons last placed there: the agent data, the store form or
        // the sub-agent form.
        return parent().getChildFragmentManager().findFragmentById(R.id.fragmentPlaceHolder);
    }

    private static AlertDialog dialog() {
        // Only the most recent dialog is returned, so each step reads the dialog before another
        // one opens.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String text(int id, Object... args) {
        return host.getString(id, args);
    }

    private static String units(long balance) {
        // Balances are kept in hundredths and always grouped the US way, whatever the device
        // locale: 4975000 becomes "49,750.00 UTT".
        return String.format(Locale.US, "%,.2f UTT", balance / 100.0);
    }

    /** Clicks the view, checks the dialog's message and closes it with its neutral button. */
    private static void refused(View view, String message) {
        ManagementDriver.click(view);
        assertEquals(message, dialog().messageView.getText().toString());
        // The neutral button closes the refusal, so the caller can repeat the action and dialog()
        // then returns the new dialog.
        ManagementDriver.click(dialog().neutralButton);
    }

    /** Types into the open input dialog and presses its positive button. */
    private static void enter(String value) {
        dialog().inputField.setText(value);
        ManagementDriver.click(dialog().positiveButton);
    }

    @Test
    public void agentGeneralDataShowsTheAgentAndItsBalance() {
        AgentAccountFragment panel = open();
        // Opening the store form first checks that the data button replaces it and also takes the
        // selected state.
        ManagementDriver.click(panel.createStoreButton);
        ManagementDriver.click(panel.dataButton);

        assertTrue(detail() instanceof AgentDataFragment);
        assertTrue(panel.dataButton.isSelected());
        List<String> shown = AppDriver.visibleTexts(detail().getView());
        // The exact visible texts, in order: name, nif, identifier label and id, address label and
        // address, then the balance in units.
        assertEquals(List.of(agent.name, agent.nif, text(R.string.identifier_label), String.valueOf(agent.id),
                text(R.string.label_sub_agent_address), agent.address, units(agent.balance)), shown);
    }

    @Test
    public void createStoreChecksTheFieldsAndListsTheNewStore() {
        ManagementDriver.click(open().createStoreButton);
        CreateStoreFragment form = (CreateStoreFragment) detail();
        // The count taken before saving locates the new store at that index and shows that refused
        // saves add nothing.
        int stores = BackendServer.state().stores.size();

        refused(form.saveButton, text(R.string.empty_field, text(R.string.label_store_name)));
        form.nameEdit.setText("Loja Nova");
        // IME_ACTION_NEXT on the name field moves focus to the address field.
        form.nameEdit.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(form.addressEdit.hasFocus());
        refused(form.saveButton, text(R.string.empty_field, text(R.string.label_store_address)));
        assertEquals(stores, BackendServer.state().stores.size());

        form.addressEdit.setText("Rua Nova 1, Luanda");
        // IME_ACTION_DONE on the address submits the form like the save button; settle lets the
        // request finish before the dialog is read.
        form.addressEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.settle();
        assertEquals(text(R.string.template_created_store), dialog().messageView.getText().toString());
        State.Store created = BackendServer.state().stores.get(stores);
        assertEquals("Loja Nova", created.name);
        assertEquals("Rua Nova 1, Luanda", created.address);
        assertEquals(agent.id, created.agentId);

        ManagementDriver.click(dialog().neutralButton);
        assertTrue(detail() instanceof AgentDataFragment);
        ManagementDriver.pickStoreOrSubAgent(host, "Loja Nova");
        assertEquals(created.id, host.currentEntity.getSireEntityId());
    }

    @Test
    public void createSubAgentChecksTheFieldsAndTheNif() {
        ManagementDriver.click(open().createSubAgentButton);
        CreateSubAgentFragment form = (CreateSubAgentFragment) detail();
        int subAgents = BackendServer.state().subAgents.size();

        // Whitespace-only input counts as empty. The fields are checked in the order name, nif,
        // address, and the NIF format is checked only once all three are filled.
        form.nameInput.setText("  ");
        refused(form.saveButton, text(R.string.empty_field, text(R.string.label_sub_agent_name)));
        form.nameInput.setText("Sub-agente Leste");
        refused(form.saveButton, text(R.string.empty_field, text(R.string.label_sub_agent_nif)));
        form.nifInput.setText("X500");
        refused(form.saveButton, text(R.string.empty_field, text(R.string.label_sub_agent_address)));
        form.addressInput.setText("Rua do Leste 2, Viana");
        // The NIF X500 is refused here, while 500-100/400 below is accepted.
        refused(form.saveButton, text(R.string.invalid_sub_agente_nif));
        assertEquals(subAgents, BackendServer.state().subAgents.size());

        form.nifInput.setText("500-100/400");
        ManagementDriver.click(form.saveButton);
        assertEquals(text(R.string.template_created_sub_agent), dialog().messageView.getText().toString());
        State.Agent created = BackendServer.state().subAgents.get(subAgents);
        assertEquals("Sub-agente Leste", created.name);
        assertEquals("500-100/400", created.nif);
        assertEquals("Rua do Leste 2, Viana", created.address);
        assertEquals(Long.valueOf(agent.id), created.parentId);
        ManagementDriver.click(dialog().neutralButton);
        assertTrue(detail() instanceof AgentDataFragment);
    }

    @Test
    public void transferToASubAgentChecksTheAmountAndUpdatesBothBalances() {
        // This is set before login so the app loads it: 5000000 hundredths, shown as 50,000.00
        // UTT.
        agent.balance = 5000000;
        AgentAccountFragment panel = open();
        State.Agent north = BackendServer.state().agent(2001);
        long northBalance = north.balance;

        // "abc" and "-1" are invalid values, and 60000 units (6000000 hundredths) exceeds the
        // balance and draws the transfer warning. Each attempt repeats the whole flow because
        // refused closes the dialog.
        for (String amount : new String[] {"abc", "-1", "60000"}) {
            ManagementDriver.click(panel.transferBalanceButton);
            ManagementDriver.clickRow(panel.subAgentSelector.fragment, north.name);
            dialog().inputField.setText(amount);
            refused(dialog().positiveButton, text(amount.equals("60000") ? R.string.balance_transfer_warning : R.string.invalid_value));
        }
        assertEquals(5000000, agent.balance);

        ManagementDriver.click(panel.transferBalanceButton);
        // The selector's first adapter is titled with the sub-agents available for transfer.
        assertEquals(text(R.string.sub_agents_available_for_transfer), panel.subAgentSelector.fragment.items.get(0).getTitle());
        ManagementDriver.clickRow(panel.subAgentSelector.fragment, north.name);
        // The 250 units typed here become 25000 hundredths, taken from the agent and added to the
        // sub-agent, as the next assertions check.
        enter("250");
        assertEquals(text(R.string.ERROR_CODE_1008_MSG), dialog().messageView.getText().toString());
        assertEquals(5000000 - 25000, agent.balance);
        assertEquals(northBalance + 25000, north.balance);

        ManagementDriver.click(dialog().neutralButton);
        // Once the dialog closes, the EntityCache and the data view carry the new balances:
        // 4975000 is shown as 49,750.00 UTT.
        assertEquals(Long.valueOf(5000000 - 25000), EntityCache.instance.getAgent().getBalance());
        assertEquals(Long.valueOf(northBalance + 25000), EntityCache.instance.getSubAgent(north.id).getBalance());
        assertTrue(AppDriver.visibleTexts(detail().getView()).contains(units(5000000 - 25000)));
    }

    @Test
    public void generateIaCredentialsShowsTheNewPassword() {
        AgentAccountFragment panel = open();
        String pin = agent.pin;
        ManagementDriver.click(panel.paCredentialsButton);
        assertEquals(text(R.string.confirm_generate_pa_credentials, agent.name), dialog().messageView.getText().toString());
        // The negative button cancels, so the pin must stay the same; the positive button below
        // must replace it and show the new one.
        ManagementDriver.click(dialog().negativeButton);
        assertEquals(pin, agent.pin);

        ManagementDriver.click(panel.paCredentialsButton);
        ManagementDriver.click(dialog().positiveButton);
        assertFalse(pin.equals(agent.pin));
        assertEquals(text(R.string.operation_pin_ia_success), dialog().titleView.getText().toString());
        assertEquals(text(R.string.ia_password_message, agent.pin), dialog().messageView.getText().toString());
    }

    @Test
    public void lowBalanceWarningChecksTheValueAndKeepsTheNewThreshold() {
        AgentAccountFragment panel = open();
        Long threshold = agent.lowBalance;
        ManagementDriver.click(panel.editBalanceWarningButton);
        // The input dialog opens prefilled with the current threshold; submitting it unchanged
        // gives the unchanged-threshold message instead of saving.
        assertEquals(String.valueOf(threshold), dialog().inputField.getText().toString());
        ManagementDriver.click(dialog().positiveButton);
        assertEquals(text(R.string.unchanged_low_balance_threshold, threshold), dialog().messageView.getText().toString());
        ManagementDriver.click(dialog().neutralButton);
        // Empty input is refused just like non-numbers and negative values, and the threshold
        // stays as it was.
        for (String value : new String[] {"abc", "-5", ""}) {
            ManagementDriver.click(panel.editBalanceWarningButton);
            dialog().inputField.setText(value);
            refused(dialog().positiveButton, text(R.string.invalid_value));
        }
        assertEquals(threshold, agent.lowBalance);

        ManagementDriver.click(panel.editBalanceWarningButton);
        enter("500");
        assertEquals(text(R.string.new_low_treshold_set), dialog().messageView.getText().toString());
        assertEquals(Long.valueOf(500), agent.lowBalance);
        ManagementDriver.click(dialog().neutralButton);

        ManagementDriver.click(panel.editBalanceWarningButton);
        // Reopening shows the stored 500, which proves the new threshold was kept rather than only
        // reported.
        assertEquals("500", dialog().inputField.getText().toString());
    }
}
