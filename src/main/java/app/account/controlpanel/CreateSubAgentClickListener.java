/*
 * Opens the sub-agent creation screen from the agent panel; nothing happens while the fragment is
 * busy, and otherwise input is locked, CreateSubAgentFragment is shown and the clicked button is
 * marked selected.
 */
package app.account.controlpanel;

import android.view.View;

import app.seller.plafond.edit.CreateSubAgentFragment;

public class CreateSubAgentClickListener implements View.OnClickListener {
    private final AgentAccountFragment owner;

    public CreateSubAgentClickListener(AgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isBusy()) {
            return;
        }

        this.owner.lockInput();
        this.owner.showFragment(new CreateSubAgentFragment());
        this.owner.updateButtonSelection(v);
    }
}
