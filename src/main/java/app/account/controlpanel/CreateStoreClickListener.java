/*
 * Opens the store creation screen from the agent panel; the click is ignored while the fragment is
 * busy, and otherwise input is locked, CreateStoreFragment is shown and the clicked button is
 * marked selected.
 */
package app.account.controlpanel;

import android.view.View;

import app.seller.plafond.edit.CreateStoreFragment;

public class CreateStoreClickListener implements View.OnClickListener {
    private final AgentAccountFragment owner;

    public CreateStoreClickListener(AgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isBusy()) {
            return;
        }

        this.owner.lockInput();
        this.owner.showFragment(new CreateStoreFragment());
        this.owner.updateButtonSelection(v);
    }
}
