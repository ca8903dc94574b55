/*
 * Asks the user to confirm removing the shown sub-agent from the blacklist. Unless the fragment is
 * busy, input is locked and the clicked button is marked selected. A dialog naming the sub-agent
 * then offers OK, which goes to SubAgentBlacklistRemoveClickListener, and cancel, which goes to
 * ErrorDialogDismissListener.
 */
package app.account.controlpanel;

import android.view.View;

import app.spinner.picker.AlertDialog;
import wit.sire.mManager.R;

public class RemoveSubAgentBlacklistClickListener implements View.OnClickListener {
    private final SubAgentAccountFragment owner;

    public RemoveSubAgentBlacklistClickListener(SubAgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isBusy()) {
            return;
        }

        this.owner.lockInput();
        this.owner.updateButtonSelection(v);

        this.owner.dialog = new AlertDialog(owner.getActivity());
        this.owner.dialog.setTitle(R.string.sub_agent_remove_blacklist);
        String subAgent = this.owner.getString(R.string.label_sub_agent);
        // The same blacklist-removal text as the seller panel is reused, with the sub-agent label
        // and name filling its placeholders.
        this.owner.dialog.showMessage(this.owner.getString(R.string.confirm_remove_blacklist_entity, subAgent, this.owner.subAgent.getName()));
        this.owner.dialog.setPositiveButton(R.string.ok, new SubAgentBlacklistRemoveClickListener(this.owner));
        this.owner.dialog.setNegativeButton(R.string.cancel, new ErrorDialogDismissListener(this.owner));
        this.owner.dialog.show();
    }
}
