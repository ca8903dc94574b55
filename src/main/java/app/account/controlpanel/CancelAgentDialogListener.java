/*
 * Closes the AgentAccountFragment's current dialog; it serves as the discard button of the
 * sub-agent transfer amount dialog.
 */
package app.account.controlpanel;

import android.view.View;

public class CancelAgentDialogListener implements View.OnClickListener {
    private final AgentAccountFragment owner;

    public CancelAgentDialogListener(AgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();
    }
}
