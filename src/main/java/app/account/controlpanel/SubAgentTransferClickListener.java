/*
 * Closes the dialog and sends the amount typed in it to SubAgentAccountFragment.transferBalance,
 * with operation code 188 and the fragment's own sub-agent id.
 */
package app.account.controlpanel;

import android.view.View;

public class SubAgentTransferClickListener implements View.OnClickListener {
    private final SubAgentAccountFragment owner;

    public SubAgentTransferClickListener(SubAgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();

        SubAgentAccountFragment.transferBalance(this.owner, this.owner.dialog.getInputText(),
                188, this.owner.subAgent.getEntityId());
    }
}
