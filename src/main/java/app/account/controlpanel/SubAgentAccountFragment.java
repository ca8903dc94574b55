/*
 * Control panel for one sub-agent. It builds its buttons from the cached sub-agent's blacklist
 * state, wires each button to a listener that opens dialogs or starts server requests, and turns
 * the replies in onResult into dialog content and cache updates. Listeners, handlers and onResult
 * share the public fields. dialog holds the single active dialog, each handler field holds the
 * request in flight, and pendingAmount and otherAgentId carry a transfer from its start to its
 * result. onResult writes into the existing dialog, so one must be set before a reply arrives.
 */
package app.account.controlpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.adapters.EntityAdapter;
import app.cache.EntityCache;
import app.seller.report.AppContext;
import app.spinner.picker.AlertDialog;
import app.spinner.picker.PickerController;

import java.util.List;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.SubAgentV2;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.request.SubAgentsListReplyV2;
import wit.sire.mSeller.core.operationsV2.AddSubAgentToBlacklistHandler;
import wit.sire.mSeller.core.operationsV2.GenerateTecCredentialsHandler;
import wit.sire.mSeller.core.operationsV2.RemoveSubAgentFromBlacklistHandler;
import wit.sire.mSeller.core.operationsV2.RemoveSubAgentHandler;
import wit.sire.mSeller.core.operationsV2.SubAgentsListHandler;
import wit.sire.mSeller.core.operationsV2.TransferBalanceBetweenSubAgentsHandler;
import wit.sire.mSeller.core.operationsV2.TransferBalanceToSubAgentHandler;

public class SubAgentAccountFragment extends EntityFragment {

    /**
     * Only some of these are set, depending on the layout. The blacklisted layout sets only
     * unblacklistButton, and the normal layout sets blacklist, both transfer buttons and
     * credentials; the others stay null.
     */
    public Button blacklistButton;
    public Button removeButton;
    public Button unblacklistButton;
    public Button transferToThisButton;
    public Button transferToOtherButton;
    public Button tecCredentialsButton;

    /**
     * Each handler is kept here so onDestroyView can disable it if it is still running when the
     * view goes away.
     */
    public RemoveSubAgentHandler removeSubAgentHandler;
    public AddSubAgentToBlacklistHandler addBlacklistHandler;
    public RemoveSubAgentFromBlacklistHandler removeBlacklistHandler;
    public TransferBalanceToSubAgentHandler transferToSubAgentHandler;
    public TransferBalanceBetweenSubAgentsHandler transferBetweenHandler;
    public GenerateTecCredentialsHandler tecCredentialsHandler;
    public SubAgentsListHandler subAgentsListHandler;

    /**
     * Created when a successful sub-agent list reply arrives; lists the sub-agents that can
     * receive a transfer.
     */
    public PickerController agentPicker;

    /**
     * Typed amounts are multiplied by this value, which is read from configuration in onCreateView
     * and is null before then.
     */
    public Long serverValueDivider;
    /**
     * Read when a transfer between sub-agents succeeds, to credit the receiving sub-agent in the
     * cache; it must hold that sub-agent's id by then.
     */
    public Long otherAgentId;
    /**
     * Cached sub-agent for entityId, loaded in onCreateView and used for names, ids and
     * propagation.
     */
    public SubAgentV2 subAgent;

    /**
     * Scaled amount of the transfer in flight. onResult applies it to the cached balances and
     * resets it to 0 after both success and failure.
     */
    public Long pendingAmount = 0l;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root;

        // Everything below depends on this cached lookup: the layout choice and the set of buttons
        // both follow isBlackListed().
        subAgent = EntityCache.instance.getSubAgent(entityId);

        int layoutId = subAgent.isBlackListed() ? R.layout.sub_agent_account_cpanel_blacklisted : R.layout.sub_agent_account_cpanel;
        root = inflater.inflate(layoutId, container, false);

        dataButton = (Button) root.findViewById(R.id.subagent_general_info);
        removeButton = (Button) root.findViewById(R.id.subagent_remove);

        // The data and remove buttons exist in both layouts and go into the inherited buttons list
        // first.
        buttons.add(dataButton);
        buttons.add(removeButton);

        if (subAgent.isBlackListed()) {
            unblacklistButton = (Button) root.findViewById(R.id.subagent_unblacklist);
            buttons.add(unblacklistButton);
            unblacklistButton.setOnClickListener(new RemoveSubAgentBlacklistClickListener(this));
        } else {
            blacklistButton = (Button) root.findViewById(R.id.subagent_blacklist);
            transferToThisButton = (Button) root.findViewById(R.id.subagent_transfer_balance_to_this);
            transferToOtherButton = (Button) root.findViewById(R.id.subagent_transfer_balance_to_other);
            tecCredentialsButton = (Button) root.findViewById(R.id.subagent_tec_credentials);
            buttons.add(blacklistButton);
            buttons.add(transferToThisButton);
            buttons.add(transferToOtherButton);
            buttons.add(tecCredentialsButton);
            blacklistButton.setOnClickListener(new AddSubAgentToBlacklistClickListener(this));
            transferToThisButton.setOnClickListener(new TransferBalanceToSubAgentClickListener(this));
            transferToOtherButton.setOnClickListener(new TransferSubAgentListClickListener(this));
            tecCredentialsButton.setOnClickListener(new GenerateCredentialsClickListener(this));
        }

        // Remove is wired in both layouts, so it works for blacklisted and active sub-agents
        // alike.
        removeButton.setOnClickListener(new RemoveSubAgentClickListener(this));

        // factor between the amounts typed by the user and the server's units
        serverValueDivider = Long.parseLong(((MManager) AppContext.instance).getConfig().properties.getProperty("server.value.divider"));

        // The base class's onCreateView runs after the fields are set; its return value is ignored
        // and the inflated root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        return root;
    }

    @Override
    public void onDestroyView() {

        // Closes the dialog that belongs to this view before the view is torn down.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        // Running handlers are switched off here so their results do not reach a destroyed view.
        if (transferToSubAgentHandler != null && transferToSubAgentHandler.isRunning()) {
            transferToSubAgentHandler.enabled = false;
        }
        if (transferBetweenHandler != null && transferBetweenHandler.isRunning()) {
            transferBetweenHandler.enabled = false;
        }
        if (tecCredentialsHandler != null && tecCredentialsHandler.isRunning()) {
            tecCredentialsHandler.enabled = false;
        }
        if (subAgentsListHandler != null && subAgentsListHandler.isRunning()) {
            subAgentsListHandler.enabled = false;
        }
        if (addBlacklistHandler != null && addBlacklistHandler.isRunning()) {
            addBlacklistHandler.enabled = false;
        }
        if (removeBlacklistHandler != null && removeBlacklistHandler.isRunning()) {
            removeBlacklistHandler.enabled = false;
        }
        if (removeSubAgentHandler != null && removeSubAgentHandler.isRunning()) {
            removeSubAgentHandler.enabled = false;
        }

        super.onDestroyView();
    }

    /**
     * Validates the typed amount, checks it against the cached balance of the sender, then starts the
     * transfer selected by operationType.
     */
    public static void transferBalance(final SubAgentAccountFragment fragment, String txt, int operationType, final Long otherAgent) {

        // Flow: parse, range-check, balance-check, then start the request for operationType 188 or
        // 189 and show a fresh dialog for the outcome. Invalid input returns early through
        // showInvalidValueError, so no dialog is shown here.
        long amount;

        try {

            amount = Long.parseLong(txt);

            // Zero passes and negatives fail. The input field allows 15 characters, but anything
            // above 999999999 is rejected here.
            if (amount < 0 || amount > 999999999) {
                fragment.showInvalidValueError();
                return;
            }
        } catch (Exception e) {
            fragment.showInvalidValueError();
            return;
        }

        EntityCache cache = EntityCache.instance;

        // Operation 189 draws on this sub-agent's cached balance, and any other operation on the
        // agent's balance.
        Long agentBalance = operationType == 189 ? cache.getSubAgent(fragment.entityId).getBalance() : cache.getAgent().getBalance();

        // The check uses server units. With a divider of 100, typing 25 gives 2500, and a balance
        // of 2000 leads to the warning with no request. A null cached balance skips the check.
        if (agentBalance != null && amount * fragment.serverValueDivider > agentBalance) {

            fragment.dialog = new AlertDialog(fragment.getActivity());
            fragment.dialog.setTitle(R.string.alert_title);
            fragment.dialog.showMessage(fragment.getString(R.string.balance_transfer_warning));
            fragment.dialog.setNeutralAction(R.string.ok, new DismissSubAgentWarningListener(fragment));

        } else {

            // Set before the request so that onResult adjusts the cache by exactly the amount that
            // was sent.
            fragment.pendingAmount = fragment.serverValueDivider *  amount;

            switch (operationType) {
                case 188:
                    fragment.transferToSubAgentHandler = new TransferBalanceToSubAgentHandler();
                    // Sends from the cached agent to otherAgent.
                    fragment.transferToSubAgentHandler.transferBalance(fragment, null, cache.getAgent().getEntityId(), otherAgent, fragment.pendingAmount);
                    break;

                case 189:
                    fragment.transferBetweenHandler = new TransferBalanceBetweenSubAgentsHandler();
                    // Sends from this sub-agent to otherAgent.
                    fragment.transferBetweenHandler.transferBalance(fragment, null, fragment.subAgent.getEntityId(), otherAgent, fragment.pendingAmount);
                    break;

                default:
                    fragment.dialog.setMessageRes(R.string.ERROR_CODE_1006_MSG);
                    fragment.dialog.setNeutralDismissButton();
                    break;
            }

            // This new dialog is the one onResult later fills with the transfer's outcome.
            fragment.dialog = new AlertDialog(fragment.getActivity());
        }

        fragment.dialog.show();
    }

    @Override
    public void onResult(final UiResult res) {

        // When the inherited handleResult returns true, the result is treated as handled and
        // nothing below runs.
        if (handleResult(res))
            return;

        switch (res.getOperation()) {

            // On success the cache changes only when OK is tapped. The cached sub-agent is marked
            // blacklisted and the sub-agent list is cleared, and the current agent, not this
            // sub-agent, is passed to the entity host.
            case 185:

                if (res.isValidResponse()) {

                    dialog.setTitle(R.string.remove_sub_agent);
                    dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
                    dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                            EntityCache cache = EntityCache.instance;
                            cache.getSubAgent(entityId).setBlackListed(true);
                            cache.clearSubAgents();

                            getParentHost().getEntityHost().propagateEntity(((MManager) AppContext.instance).currentAgent);
                        }
                    });

                } else {
                    dialog.showMessage(res.getErrorMessage());
                    dialog.setNeutralDismissButton();
                }

                break;

            // On success, tapping OK marks the cached sub-agent blacklisted, clears the sub-agent
            // list and propagates this sub-agent. On failure the server's error message is shown.
            case 186:

                if (res.isValidResponse()) {

                    dialog.setTitle(R.string.sub_agent_add_blacklist);
                    dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
                    dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                            EntityCache cache = EntityCache.instance;
                            cache.getSubAgent(entityId).setBlackListed(true);
                            cache.clearSubAgents();

                            getParentHost().getEntityHost().propagateEntity(((SubAgentV2) subAgent));
                        }
                    });

                } else {
                    dialog.showMessage(res.getErrorMessage());
                    dialog.setNeutralDismissButton();
                }

                break;

            // Same pattern as the blacklist case, but the cached flag is cleared instead of set.
            case 187:

                if (res.isValidResponse()) {

                    dialog.setTitle(R.string.sub_agent_remove_blacklist);
                    dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
                    dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                            EntityCache cache = EntityCache.instance;
                            cache.getSubAgent(entityId).setBlackListed(false);
                            cache.clearSubAgents();

                            getParentHost().getEntityHost().propagateEntity(((SubAgentV2) subAgent));
                        }
                    });

                } else {
                    dialog.showMessage(res.getErrorMessage());
                    dialog.setNeutralDismissButton();
                }

                break;

            // On success, tapping OK moves pendingAmount from the agent to this sub-agent in the
            // cache. With an agent at 10000, the sub-agent at 500 and a pending 2500, the result
            // is 7500 and 3000. The transfers cache is then re-initialised. pendingAmount is read
            // at tap time and reset afterwards; on failure it is reset at once.
            case 188:

                if (res.isValidResponse()) {

                    dialog.setTitle(R.string.transfer_balance);
                    dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
                    dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                            EntityCache cache = EntityCache.instance;
                            Long subAgentBalance = cache.getSubAgent(entityId).getBalance();
                            cache.getSubAgent(entityId).setBalance(pendingAmount + subAgentBalance);
                            cache.getAgent().setBalance(cache.getAgent().getBalance() - pendingAmount);

                            cache.clearSubAgents();

                            getParentHost().getEntityHost().propagateEntity(subAgent);


                            pendingAmount = 0l;
                            ((MManager) AppContext.instance).initTransfersCache();
                        }

                    });

                } else {
                    dialog.showMessage(res.getErrorMessage());
                    dialog.setNeutralDismissButton();
                    pendingAmount = 0l;
                }

                break;

            // On success, tapping OK credits the sub-agent in otherAgentId and debits this one by
            // pendingAmount, then clears the list and resets pendingAmount. On failure
            // pendingAmount is reset immediately.
            case 189:

                if (res.isValidResponse()) {

                    dialog.setTitle(R.string.transfer_balance);
                    dialog.setMessageRes(R.string.ERROR_CODE_1008_MSG);
                    dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                            EntityCache cache = EntityCache.instance;
                            Long otherBalance = cache.getSubAgent(otherAgentId).getBalance();
                            cache.getSubAgent(otherAgentId).setBalance(pendingAmount + otherBalance);
                            cache.getSubAgent(entityId).setBalance(cache.getSubAgent(entityId).getBalance() - pendingAmount);
                            cache.clearSubAgents();

                            getParentHost().getEntityHost().propagateEntity(subAgent);

                            pendingAmount = 0l;
                            ((MManager) AppContext.instance).initTransfersCache();

                        }

                    });

                } else {

                    dialog.showMessage(res.getErrorMessage());
                    dialog.setNeutralDismissButton();
                    pendingAmount = 0l;

                }

                break;

            // On success the object result is formatted into the PIN message and shown until OK.
            case 190:

                if (res.isValidResponse()) {

                    dialog.setTitle(R.string.generate_tec_credentials_title);
                    dialog.showMessage(getString(R.string.generate_tec_credentials_pin, res.getObjectResult()));
                    dialog.setNeutralButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    dialog.showMessage(res.getErrorMessage());
                    dialog.setNeutralDismissButton();
                }

                break;

            // Handles the sub-agent list reply. The progress dialog is replaced by a picker
            // listing every sub-agent except this one, and the choice goes to
            // SubAgentSelectedListener.
            case 183:

                if (res.isValidResponse()) {

                    dialog.dismiss();

                    SubAgentsListReplyV2 list = (SubAgentsListReplyV2) res.getObjectResult();

                    agentPicker = new PickerController(getActivity().findViewById(R.id.management_agent_view),
                            getChildFragmentManager(), false);

                    List<SubAgentV2> subAgents = list.subAgents;

                    SubAgentV2 filteredItem = null;

                    // The loop keeps the last entry whose id matches this sub-agent, so exactly
                    // one matching entry is removed if any exist.
                    for (SubAgentV2 item : subAgents) {

                        if (item.getEntityId().equals(subAgent.getEntityId()))
                            filteredItem = item;
                    }

                    if (filteredItem != null) {
                        subAgents.remove(filteredItem);
                    }

                    EntityAdapter subAgentAdapter = new EntityAdapter(getActivity(),
                            getString(R.string.sub_agents_available_for_transfer), subAgents, EntityTypes.SUB_AGENT, false);

                    agentPicker.addAdapter(subAgentAdapter);

                    agentPicker.pickerListener = new SubAgentSelectedListener(SubAgentAccountFragment.this);

                    agentPicker.toggle();

                } else {
                    // On failure a fixed message is shown rather than the server's error text.
                    dialog.setMessageRes(R.string.sub_agents_for_transfer_unavailable);
                    dialog.setNeutralDismissButton();
                }

                break;

        }
    }
}
