/*
 * Asks the seller panel user to confirm TEC credential generation. Unless the fragment is busy,
 * input is locked and a confirmation dialog is shown, whose OK runs
 * GenerateTecCredentialsOkListener and whose cancel runs DismissDialogListener.
 */
package app.account.controlpanel;

import android.view.View;

import app.spinner.picker.AlertDialog;
import wit.sire.mManager.R;

public class GenerateTecCredentialsClickListener implements View.OnClickListener {
    private final SellerAccountFragment owner;

    public GenerateTecCredentialsClickListener(SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isBusy()) {
            return;
        }

        this.owner.lockInput();

        // The new dialog replaces the fragment's shared dialog field, which both button listeners
        // later dismiss.
        this.owner.dialog = new AlertDialog(owner.getActivity());
        this.owner.dialog.setTitle(R.string.generate_tec_credentials_title);
        this.owner.dialog.showMessage(this.owner.getString(R.string.generate_tec_credentials_message));
        this.owner.dialog.setPositiveButton(R.string.ok, new GenerateTecCredentialsOkListener(this.owner));
        this.owner.dialog.setNegativeButton(R.string.cancel, new DismissDialogListener(this.owner));
        this.owner.dialog.show();
    }
}
