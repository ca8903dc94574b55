/*
 * Validates and sends the amount typed for an agent-to-sub-agent transfer. The input must parse as
 * a whole number from 0 to 99999 and is refused when it exceeds the cached agent balance.
 * Otherwise it is stored as pendingTransferAmount and sent with a new
 * TransferBalanceToSubAgentHandler, while a blank dialog waits for AgentAccountFragment.onResult
 * to fill it.
 */
package app.account.controlpanel;

import android.view.View;

import app.cache.EntityCache;
import app.spinner.picker.AlertDialog;
import wit.sire.mManager.R;
import wit.sire.mSeller.core.operationsV2.TransferBalanceToSubAgentHandler;

public class TransferAmountClickListener implements View.OnClickListener {
    private final AgentAccountFragment owner;

    public TransferAmountClickListener(AgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();

        // The input is read from the dialog object that was just dismissed, before owner.dialog is
        // replaced below.
        final String input = this.owner.dialog.getInputText();
        final Long selectedSubAgent = this.owner.selectedSubAgentId;
        long amount = 0;
        boolean correctValue = true;

        // Empty or non-numeric text makes parseLong throw and is treated like an out-of-range
        // value; zero is accepted.
        try {
            amount = Long.parseLong(input);

            if (amount < 0 || amount > 99999) {
                correctValue = false;
            }
        } catch (Exception ex) {
            correctValue = false;
        }

        if (!correctValue) {
            this.owner.showInvalidValueError();
            // An invalid value shows the fragment's error and returns before any request is sent
            // or dialog.show is called.
            return;
        }

        final EntityCache cache = EntityCache.instance;
        final Long currentBalance = cache.getAgent().getBalance();

        // A null cached balance skips this check and the transfer is sent. The balance is held in
        // server units, so the amount is compared once multiplied by the divider.
        if (currentBalance != null && amount * this.owner.serverValueDivider > currentBalance) {
            this.owner.dialog = new AlertDialog(this.owner.getActivity());
            this.owner.dialog.setTitle(R.string.alert_title);
            this.owner.dialog.showMessage(this.owner.getString(R.string.balance_transfer_warning));
            this.owner.dialog.setNeutralAction(R.string.ok, new DismissAgentWarningListener(this.owner));
        } else {
            this.owner.pendingTransferAmount = (amount * this.owner.serverValueDivider);

            this.owner.transferBalanceHandler = new TransferBalanceToSubAgentHandler();
            this.owner.transferBalanceHandler.transferBalance(
                    this.owner, null, cache.getAgent().getEntityId(), selectedSubAgent, this.owner.pendingTransferAmount);

            this.owner.dialog = new AlertDialog(this.owner.getActivity());
        }

        this.owner.dialog.show();
    }
}
