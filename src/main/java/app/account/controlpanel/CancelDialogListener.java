/*
 * Cancel action for sub-agent dialogs: it closes whichever dialog the fragment's dialog field
 * holds when clicked.
 */
package app.account.controlpanel;

import android.view.View;

public class CancelDialogListener implements View.OnClickListener {

    public final SubAgentAccountFragment owner;

    public CancelDialogListener(SubAgentAccountFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
