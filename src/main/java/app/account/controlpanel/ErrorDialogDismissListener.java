package app.account.controlpanel;

import android.view.View;

/**
 * Dismisses the dialog currently shown by the host fragment.
 */
public class ErrorDialogDismissListener implements View.OnClickListener {

    private final SubAgentAccountFragment host;

    public ErrorDialogDismissListener(SubAgentAccountFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Reads the host's dialog field at click time, so it closes whichever dialog the host
        // holds then.
        host.dialog.dismiss();
    }
}
