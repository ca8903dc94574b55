/*
 * Closes whatever dialog the SellerAccountFragment holds in its dialog field at click time,
 * whichever flow created it.
 */
package app.account.controlpanel;

import android.view.View;

public class DismissSellerDialogListener implements View.OnClickListener {
    private final SellerAccountFragment owner;

    public DismissSellerDialogListener(SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();
    }
}
