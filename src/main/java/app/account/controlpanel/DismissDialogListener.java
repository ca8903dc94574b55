/*
 * Closes the SellerAccountFragment's current dialog; it serves as the cancel button of the TEC
 * credentials confirmation.
 */
package app.account.controlpanel;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    private final SellerAccountFragment owner;

    public DismissDialogListener(SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();
    }
}
