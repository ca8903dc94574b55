/*
 * Runs TEC credential generation after confirmation. The confirmation dialog is closed, and a new
 * handler stored on SellerAccountFragment is started for the seller's id and the seller's own
 * entity type. A blank dialog replaces the closed one while the request runs.
 */
package app.account.controlpanel;

import android.view.View;

import app.spinner.picker.AlertDialog;
import wit.sire.mSeller.core.operationsV2.GenerateTecCredentialsHandler;

public class GenerateTecCredentialsOkListener implements View.OnClickListener {
    private final SellerAccountFragment owner;

    public GenerateTecCredentialsOkListener(SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();
        this.owner.tecCredentialsHandler = new GenerateTecCredentialsHandler();
        this.owner.tecCredentialsHandler.generateTecCredentials(this.owner, null,
                this.owner.seller.getEntityId(), this.owner.seller.getEntityType());
        this.owner.dialog = new AlertDialog(this.owner.getActivity());
        this.owner.dialog.show();
    }
}
