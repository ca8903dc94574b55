/*
 * Asks the user to confirm removing the current seller from the blacklist. Unless the fragment is
 * busy, input is locked and a dialog naming the seller is shown, with OK going to
 * RemoveSellerFromBlacklistClickListener and cancel to DismissSectionListener.
 */
package app.account.controlpanel;

import android.view.View;

import app.cache.EntityCache;
import app.spinner.picker.AlertDialog;
import wit.sire.mManager.R;

public class RemoveBlacklistClickListener implements View.OnClickListener {
    private final SellerAccountFragment owner;

    public RemoveBlacklistClickListener(SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isBusy()) {
            return;
        }

        this.owner.lockInput();

        this.owner.dialog = new AlertDialog(owner.getActivity());
        this.owner.dialog.setTitle(R.string.seller_remove_blacklist);
        String seller = this.owner.getString(R.string.label_seller);
        // The name comes from the EntityCache entry for the fragment's entityId, not from its
        // seller field as in RemoveSellerClickListener.
        String sellerName = EntityCache.instance.getSeller(this.owner.entityId).getName();
        this.owner.dialog.showMessage(this.owner.getString(R.string.confirm_remove_blacklist_entity, seller, sellerName));
        this.owner.dialog.setPositiveButton(R.string.ok, new RemoveSellerFromBlacklistClickListener(this.owner));
        this.owner.dialog.setNegativeButton(R.string.cancel, new DismissSectionListener(this.owner));
        this.owner.dialog.show();
    }
}
