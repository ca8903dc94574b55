/*
 * Hosts the agent control panel. onCreateView inflates the layout, reads the server value divider
 * from config, registers the action buttons and wires each one to a listener class that holds this
 * fragment as its owner. Those listeners and the handlers they start share state through the
 * public fields here, such as dialog, selectedSubAgentId and pendingTransferAmount. The handlers
 * report back through onResult, which switches on the operation code to update the cache and the
 * shared dialog. onDestroyView dismisses any showing dialog and flags still-running handlers as
 * disabled before the base teardown.
 */
package app.account.controlpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.adapters.EntityAdapter;
import app.cache.EntityCache;
import app.cache.RemoteConfigHelper;
import app.seller.report.AppContext;
import app.spinner.picker.PickerController;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Agent;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.request.SubAgentsListReplyV2;
import wit.sire.mSeller.core.operationsV2.SetAgentLowBalanceThresholdHandler;
import wit.sire.mSeller.core.operationsV2.SubAgentsListHandler;
import wit.sire.mSeller.core.operationsV2.TransferBalanceToSubAgentHandler;

/**
 * Control panel of the authenticated agent. From here the agent can create stores and sub-agents,
 * transfer balance to a sub-agent, generate PA credentials, edit the low balance warning and,
 * when enabled, open the billing statement list.
 */
public class AgentAccountFragment extends EntityFragment {

    public Button createStoreButton;
    public Button createSubAgentButton;
    public Button transferBalanceButton;
    public Button paCredentialsButton;
    public Button editBalanceWarningButton;
    public Button billingStatementButton;

    /**
     * Each handler is kept so that onDestroyView can flag it if it is still running;
     * TransferAmountClickListener replaces the transfer handler on every send.
     */
    public SetAgentLowBalanceThresholdHandler setLowBalanceHandler;
    public SubAgentsListHandler subAgentsListHandler;
    public TransferBalanceToSubAgentHandler transferBalanceHandler;

    /**
     * Built anew each time a valid sub-agent list arrives in onResult.
     */
    public PickerController subAgentSelector;

    /**
     * Set by AgentSubAgentSelectedListener when a sub-agent is picked. It is read only when OK is
     * pressed on the transfer success dialog, to find which cached sub-agent to credit.
     */
    public Long selectedSubAgentId;
    /**
     * Read and then cleared by the case 104 branch of onResult; on success, a non-null value
     * becomes the cached agent's low balance.
     */
    public Long lowBalanceThreshold;
    /**
     * Transfer amount in server units, which is the typed amount times serverValueDivider.
     * TransferAmountClickListener sets it just before sending. It is applied to both balances on
     * OK of the success dialog, and reset to 0 after that or on a failed transfer.
     */
    public Long pendingTransferAmount = 0L;
    /**
     * Factor from the server.value.divider config property that converts typed amounts to server
     * units; with a divider of 100, for example, an input of 250 becomes 25000.
     */
    public Long serverValueDivider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.agent_account_cpanel, container, false);
        final MManager app = (MManager) AppContext.instance;
        String divideServerValue = app.getConfig().properties
                .getProperty("server.value.divider");

        // Long.parseLong throws NumberFormatException when the property is missing or not an
        // integer, and that exception propagates out of onCreateView.
        this.serverValueDivider = Long.parseLong(divideServerValue);

        this.dataButton = (Button) root.findViewById(R.id.agente_dados_gerais);
        this.createStoreButton = (Button) root.findViewById(R.id.agente_create_store);
        this.createSubAgentButton = (Button) root.findViewById(R.id.agent_create_subagent);
        this.transferBalanceButton = (Button) root.findViewById(R.id.agent_transfer_balance);
        this.paCredentialsButton = (Button) root.findViewById(R.id.agent_pa_credentials);
        this.editBalanceWarningButton = (Button) root.findViewById(R.id.agent_edit_balance_warning);
        this.billingStatementButton = (Button) root.findViewById(R.id.billing_statement_list);

        // The buttons list is inherited; these six fixed actions are always added, and the billing
        // statement button is added only below.
        this.buttons.add(this.dataButton);
        this.buttons.add(this.createStoreButton);
        this.buttons.add(this.createSubAgentButton);
        this.buttons.add(this.paCredentialsButton);
        this.buttons.add(this.editBalanceWarningButton);
        this.buttons.add(this.transferBalanceButton);

        final boolean billingStatementEnabled = RemoteConfigHelper.getBoolean("billing_agent_history_enabled");
        // When the remote flag is off, both the holder and the button are set to GONE so no empty
        // row remains; a GONE button receives no clicks even though a listener is attached below.
        if (billingStatementEnabled) {
            this.buttons.add(this.billingStatementButton);
        } else {
            View billingStatementList = root.findViewById(R.id.billing_statement_list_holder);
            billingStatementList.setVisibility(View.GONE);
            this.billingStatementButton.setVisibility(View.GONE);
        }

        this.createStoreButton.setOnClickListener(new CreateStoreClickListener(this));
        this.createSubAgentButton.setOnClickListener(new CreateSubAgentClickListener(this));
        this.paCredentialsButton.setOnClickListener(new GeneratePaCredentialsClickListener(this));
        this.editBalanceWarningButton.setOnClickListener(new LowBalanceClickListener(this));
        this.transferBalanceButton.setOnClickListener(new SubAgentsListClickListener(this));
        this.billingStatementButton.setOnClickListener(new TecCredentialsClickListener(this));

        // Runs after the inherited dataButton and buttons are filled; its return value is
        // discarded and the inflated root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        return root;
    }

    @Override
    public void onDestroyView() {
        // A showing dialog is dismissed so that it does not outlive the view.
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

        // Each still-running handler has its enabled flag cleared rather than its task cancelled;
        // handlers that finished or were never created are left as they are.
        if (this.setLowBalanceHandler != null) {
            if (this.setLowBalanceHandler.isRunning()) {
                this.setLowBalanceHandler.enabled = false;
            }
        }
        if (this.subAgentsListHandler != null) {
            if (this.subAgentsListHandler.isRunning()) {
                this.subAgentsListHandler.enabled = false;
            }
        }
        if (this.transferBalanceHandler != null) {
            if (this.transferBalanceHandler.isRunning()) {
                this.transferBalanceHandler.enabled = false;
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onResult(UiResult result) {
        // When the inherited handleResult reports the result as handled, the operation-specific
        // handling below is skipped.
        if (handleResult(result)) return;

        switch (result.getOperation()) {
            case 104: {
                if (result.isValidResponse()) {
                    // A null threshold skips the cache update but still shows the success message.
                    if (this.lowBalanceThreshold != null) {
                        EntityCache.instance.getAgent().setLowBalance(this.lowBalanceThreshold);
                    }

                    this.dialog.setTitle(R.string.edit_balance_warning);
                    this.dialog.setMessageRes(R.string.new_low_treshold_set);
                } else {
                    this.dialog.setMessageRes(R.string.ERROR_CODE_1_MSG);
                }
                // Cleared on both success and failure, so a later result does not reuse a stale
                // threshold.
                this.lowBalanceThreshold = null;
                this.dialog.setNeutralDismissButton();
                break;
            }

            case 183: {
                if (result.isValidResponse()) {
                    // The waiting dialog is dismissed because the picker opened below takes its
                    // place.
                    this.dialog.dismiss();

                    final SubAgentsListReplyV2 response = (SubAgentsListReplyV2) result.getObjectResult();
                    final EntityCache cache = EntityCache.instance;

                    // Sub-agents are cleared before the reply is merged, so entries from an
                    // earlier list are not left beside the ones in this reply.
                    cache.clearSubAgents();
                    cache.updateFromReply(response);

                    // The picker is anchored on the activity's agent management view and uses the
                    // child fragment manager. Choosing an entry goes to
                    // AgentSubAgentSelectedListener, and cancelling clears the sub-agent cache.
                    View parent = this.getActivity().findViewById(R.id.management_agent_view);
                    this.subAgentSelector = new PickerController(parent, this.getChildFragmentManager(), false);

                    this.subAgentSelector.addAdapter(
                            new EntityAdapter(getActivity(), getString(R.string.sub_agents_available_for_transfer),
                                    response.subAgents, EntityTypes.SUB_AGENT, false));

                    this.subAgentSelector.pickerListener = new AgentSubAgentSelectedListener(this);
                    this.subAgentSelector.toggle();
                } else {
                    this.dialog.setMessageRes(R.string.sub_agents_for_transfer_unavailable);
                    this.dialog.setNeutralDismissButton();
                }
                break;
            }

            case 188: {
                // On success the cache is not touched until the user presses OK; the balances are
                // then adjusted locally rather than fetched again.
                if (result.isValidResponse()) {
                    this.dialog.setTitle(R.string.transfer_balance);
                    this.dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
                    this.dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AgentAccountFragment.this.dialog.dismiss();

                            EntityCache cache = EntityCache.instance;
                            // The sub-agent is read before clearSubAgents runs, since clearing
                            // drops it from the cache. Example: an agent balance of 50000 and a
                            // pending amount of 25000 leave the agent at 25000, and a sub-agent at
                            // 10000 goes to 35000.
                            Agent selectedSubAgent = cache.getSubAgent(selectedSubAgentId);
                            long currentBalance = cache.getSubAgent(selectedSubAgentId).getBalance();

                            selectedSubAgent.setBalance(currentBalance + pendingTransferAmount);
                            cache.getAgent().setBalance(cache.getAgent().getBalance() - pendingTransferAmount);
                            cache.clearSubAgents();

                            MManager app = (MManager) AppContext.instance;
                            // The updated agent is pushed to the entity host, then the pending
                            // amount is reset and the transfers cache rebuilt.
                            AgentAccountFragment.this.getParentHost().getEntityHost().propagateEntity(cache.getAgent());
                            pendingTransferAmount = 0L;
                            app.initTransfersCache();
                        }
                    });
                    return;
                } else {
                    this.dialog.showMessage(result.getErrorMessage());
                    this.dialog.setNeutralDismissButton();

                    // A failed transfer clears the pending amount so that no stale amount carries
                    // into a later transfer.
                    pendingTransferAmount = 0L;
                }

                break;
            }

            default: {
                // PIN and PA credential results
                if (handleResult(result)) return;

                switch (result.getOperation()) {
                    // Operations 10 and 102 share the PIN-change display, with the result object
                    // formatted into the message.
                    case 10:
                    case 102: {
                        if (result.isValidResponse()) {
                            this.dialog.setTitle(R.string.operation_pin_success);
                            this.dialog.showMessage(getString(R.string.pin_changed_message, result.getObjectResult()));
                        } else {
                            this.dialog.showMessage(result.getErrorMessage());
                        }
                        break;
                    }

                    case 103: {
                        if (result.isValidResponse()) {
                            String message;
                            Object password = result.getObjectResult();

                            this.dialog.setTitle(R.string.operation_pin_ia_success);
                            // The message is written both to the dialog field and directly to its
                            // view with all-caps turned off, so the password keeps its case.
                            this.dialog.message = message = getString(R.string.ia_password_message, password);
                            this.dialog.messageView.setAllCaps(false);
                            this.dialog.messageView.setVisibility(View.VISIBLE);
                            this.dialog.messageView.setText(message);
                        } else {
                            this.dialog.showMessage(result.getErrorMessage());
                        }
                        break;
                    }
                }

                // Every result that reaches the default branch, including operation codes not
                // listed, ends with a dismiss button.
                this.dialog.setNeutralDismissButton();
                break;
            }
        }
    }
}
