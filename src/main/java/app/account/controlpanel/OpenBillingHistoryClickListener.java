/*
 * Shows PlafondLimitFragment in the seller panel when clicked, unless the fragment is busy; input
 * is locked and the button is marked selected before the fragment is shown.
 */
package app.account.controlpanel;

import android.view.View;

import app.plafond.wizard.PlafondLimitFragment;

public class OpenBillingHistoryClickListener implements View.OnClickListener {
    private final SellerAccountFragment owner;

    public OpenBillingHistoryClickListener(SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isBusy()) {
            return;
        }

        this.owner.lockInput();
        this.owner.updateButtonSelection(v);

        this.owner.showFragment(new PlafondLimitFragment());
    }
}
