/*
 * Closes the dialog held by the given SubAgentAccountFragment whenever the view this listener is
 * attached to is clicked.
 */
package app.account.controlpanel;

import android.view.View;

public class CancelDialogDismissListener implements View.OnClickListener {

    private final SubAgentAccountFragment host;

    public CancelDialogDismissListener(SubAgentAccountFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.dialog.dismiss();
    }
}
