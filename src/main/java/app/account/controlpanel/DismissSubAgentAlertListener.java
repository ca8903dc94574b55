/*
 * Closes whatever dialog the SubAgentAccountFragment holds in its dialog field when the attached
 * button is clicked.
 */
package app.account.controlpanel;

import android.view.View;

public class DismissSubAgentAlertListener implements View.OnClickListener {
    private final SubAgentAccountFragment owner;

    public DismissSubAgentAlertListener(SubAgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();
    }
}
