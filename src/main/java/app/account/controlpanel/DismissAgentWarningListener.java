/*
 * Closes the AgentAccountFragment's dialog; TransferAmountClickListener uses it for the warning
 * shown when an amount exceeds the cached balance.
 */
package app.account.controlpanel;

import android.view.View;

public class DismissAgentWarningListener implements View.OnClickListener {
    private final AgentAccountFragment owner;

    public DismissAgentWarningListener(AgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();
    }
}
