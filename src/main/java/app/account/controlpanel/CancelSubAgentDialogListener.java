/*
 * Closes the SubAgentAccountFragment's current dialog; it serves as the discard button of the
 * amount dialog opened by SubAgentSelectedListener.
 */
package app.account.controlpanel;

import android.view.View;

public class CancelSubAgentDialogListener implements View.OnClickListener {
    private final SubAgentAccountFragment owner;

    public CancelSubAgentDialogListener(SubAgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();
    }
}
