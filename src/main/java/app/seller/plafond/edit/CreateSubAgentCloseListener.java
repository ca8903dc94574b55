/*
 * Discards the sub-agent creation form by asking the parent fragment to reload its content. The
 * parent must be an AgentParentFragment, or the cast fails.
 */
package app.seller.plafond.edit;

import android.view.View;

import app.map.view.AgentParentFragment;

public class CreateSubAgentCloseListener implements View.OnClickListener {
    public final CreateSubAgentFragment owner;

    public CreateSubAgentCloseListener(CreateSubAgentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((AgentParentFragment)owner.getParentFragment()).reloadContent();
    }
}
