/*
 * Closes the seller fragment's current dialog on click, without starting any operation.
 */
package app.account.controlpanel;

import android.view.View;

public class SellerDismissClickListener implements View.OnClickListener {

    public final SellerAccountFragment owner;

    public SellerDismissClickListener(SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }

}
