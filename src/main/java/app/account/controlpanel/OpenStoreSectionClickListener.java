/*
 * Opens the seller creation section in the store panel. It ignores the click while busy; otherwise
 * it locks input, marks the clicked button selected and swaps in a new CreateSellerFragment.
 */
package app.account.controlpanel;

import android.view.View;

import app.seller.plafond.edit.CreateSellerFragment;

public class OpenStoreSectionClickListener implements View.OnClickListener {

    public final StoreAccountFragment owner;

    public OpenStoreSectionClickListener(StoreAccountFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.isBusy()) {
            return;
        }
        owner.lockInput();
        owner.updateButtonSelection(v);
        owner.showFragment(new CreateSellerFragment());
    }
}
