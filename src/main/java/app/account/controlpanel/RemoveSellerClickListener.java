/*
 * Asks the user to confirm deleting the seller shown in SellerAccountFragment. Unless the fragment
 * is busy, input is locked and a dialog naming the seller is shown, whose OK goes to
 * SellerDeleteClickListener and whose cancel goes to SellerDismissClickListener.
 */
package app.account.controlpanel;

import android.view.View;

import app.spinner.picker.AlertDialog;
import wit.sire.mManager.R;

public class RemoveSellerClickListener implements View.OnClickListener {
    private final SellerAccountFragment owner;

    public RemoveSellerClickListener(SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isBusy()) {
            return;
        }

        this.owner.lockInput();
        this.owner.dialog = new AlertDialog(owner.getActivity());
        this.owner.dialog.setTitle(R.string.seller_remove_seller);
        String seller = this.owner.getString(R.string.label_seller);
        // The seller label and the seller's name fill the two placeholders of the shared removal
        // confirmation text.
        this.owner.dialog.showMessage(this.owner.getString(R.string.confirm_remove_entity, seller, this.owner.seller.getName()));
        this.owner.dialog.setPositiveButton(R.string.ok, new SellerDeleteClickListener(this.owner));
        this.owner.dialog.setNegativeButton(R.string.cancel, new SellerDismissClickListener(this.owner));
        this.owner.dialog.show();
    }
}
