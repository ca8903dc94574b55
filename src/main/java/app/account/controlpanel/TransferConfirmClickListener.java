/*
 * Closes the amount dialog and passes its text to SubAgentAccountFragment.transferBalance, with
 * operation code 189 and the target picked in SubAgentSelectedListener.
 */
package app.account.controlpanel;

import android.view.View;

public class TransferConfirmClickListener implements View.OnClickListener {
    private final SubAgentAccountFragment owner;

    public TransferConfirmClickListener(SubAgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();

        SubAgentAccountFragment.transferBalance(this.owner, this.owner.dialog.getInputText(),
                189, this.owner.otherAgentId);
    }
}
