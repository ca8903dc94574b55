/*
 * Opens the credit limit section in the store panel. It ignores the click while busy; otherwise it
 * locks input and marks the clicked button selected.
 */
package app.account.controlpanel;

import android.view.View;

import app.plafond.wizard.PlafondLimitFragment;

public class OpenStoreSectionListener implements View.OnClickListener {

    public final StoreAccountFragment owner;

    public OpenStoreSectionListener(StoreAccountFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.isBusy()) {
            return;
        }
        owner.lockInput();
        owner.updateButtonSelection(v);
        // The new fragment gets no arguments here, unlike the detail screens opened by
        // EntityFragment.
        owner.showFragment(new PlafondLimitFragment());
    }
}
