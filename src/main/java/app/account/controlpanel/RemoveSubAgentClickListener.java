/*
 * Opens the confirmation dialog for removing a sub-agent. OK hands off to
 * ConfirmRemoveSubAgentListener and Cancel to CancelDialogListener.
 */
package app.account.controlpanel;

import android.view.View;

import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;

public class RemoveSubAgentClickListener implements View.OnClickListener {
    public final SubAgentAccountFragment owner;

    public RemoveSubAgentClickListener(SubAgentAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // Ignores clicks while busy. Otherwise input is locked first.
        if (owner.isBusy()) {
            return;
        }

        owner.lockInput();
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.setTitle(R.string.remove_sub_agent);
        // Reads owner.subAgent, which must be set before the click.
        owner.dialog.showMessage(owner.getString(R.string.confirm_remove_entity, owner.getString(R.string.label_sub_agent),
                owner.subAgent.getName()));
        owner.dialog.setPositiveButton(R.string.ok, new ConfirmRemoveSubAgentListener(owner));
        owner.dialog.setNegativeButton(R.string.cancel, new CancelDialogListener(owner));
        owner.dialog.show();
    }
}
