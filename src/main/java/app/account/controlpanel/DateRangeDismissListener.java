package app.account.controlpanel;

import android.view.View;

/**
 * Dismisses the dialog currently shown by the host fragment.
 */
public class DateRangeDismissListener implements View.OnClickListener {

    private final SellerAccountFragment host;

    public DateRangeDismissListener(final SellerAccountFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Reads the host's dialog field at click time, so it closes whichever dialog the host
        // holds then.
        host.dialog.dismiss();
    }
}
