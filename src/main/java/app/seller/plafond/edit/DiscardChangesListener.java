/*
 * Discards a pending edit on the sub-agent data screen. Each of the three fields goes back to its
 * cached value and is re-enabled, and the edit bar returns.
 */
package app.seller.plafond.edit;

import android.view.View;

public class DiscardChangesListener implements View.OnClickListener {
    public final SubAgentDataFragment owner;

    public DiscardChangesListener(SubAgentDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SubAgentDataFragment.resetAddress(owner);
        SubAgentDataFragment.resetPhone(owner);
        SubAgentDataFragment.resetNif(owner);
    }
}
