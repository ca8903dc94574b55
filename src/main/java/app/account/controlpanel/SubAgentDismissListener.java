/*
 * Closes the dialog held by an AgentAccountFragment. The field is read at click time, so whichever
 * dialog is current is dismissed.
 */
package app.account.controlpanel;

import android.view.View;

public class SubAgentDismissListener implements View.OnClickListener {
    public final AgentAccountFragment owner;

    public SubAgentDismissListener(AgentAccountFragment subAgentActionPanelFragment) {
        this.owner = subAgentActionPanelFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
