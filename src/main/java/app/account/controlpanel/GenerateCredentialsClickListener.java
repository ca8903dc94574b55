/*
 * Shows the confirmation dialog for generating credentials on a sub-agent panel. OK goes to
 * GenerateSubAgentCredentialsClickListener and Cancel goes to DismissSubAgentAlertListener.
 */
package app.account.controlpanel;

import android.view.View;

import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;

/**
 * Asks for confirmation before generating credentials. The request itself starts only from
 * GenerateSubAgentCredentialsClickListener.
 */
public class GenerateCredentialsClickListener implements View.OnClickListener {
    public final SubAgentAccountFragment owner;

    public GenerateCredentialsClickListener(SubAgentAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Ignores the click while busy. Otherwise input is locked before the dialog opens.
        if (owner.isBusy()) {
            return;
        }

        owner.lockInput();
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.setTitle(R.string.generate_tec_credentials_title);
        // This message takes no arguments, unlike the store prompts that name the entity.
        owner.dialog.showMessage(owner.getString(R.string.generate_tec_credentials_message));
        owner.dialog.setPositiveButton(R.string.ok, new GenerateSubAgentCredentialsClickListener(owner));
        owner.dialog.setNegativeButton(R.string.cancel, new DismissSubAgentAlertListener(owner));
        owner.dialog.show();
    }
}
