/*
 * Closes the dialog held by a SellerAccountFragment. The field is read at click time, so it must
 * be set by then.
 */
package app.account.controlpanel;

import android.view.View;

public class DismissSectionListener implements View.OnClickListener {

    public final SellerAccountFragment owner;

    public DismissSectionListener(SellerAccountFragment accountFragment) {
        owner = accountFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
