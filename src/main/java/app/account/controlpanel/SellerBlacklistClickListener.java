/*
 * Asks for confirmation before blacklisting the fragment's seller. It builds a new AlertDialog
 * that names the seller; OK goes to AddSellerBlacklistClickListener and Cancel goes to
 * DismissSellerDialogListener.
 */
package app.account.controlpanel;

import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;

public class SellerBlacklistClickListener implements android.view.View.OnClickListener {

    public final SellerAccountFragment owner;

    public SellerBlacklistClickListener (SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick (android.view.View view) {

        // A click while the fragment is busy is ignored. Otherwise input is locked before the
        // confirmation opens.
        if (owner.isBusy ()) { return; }

        owner.lockInput ();
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.setTitle(R.string.seller_add_blacklist);
        // The message is filled with the seller label and the seller's name from the fragment.
        owner.dialog.showMessage(owner.getString(R.string.confirm_blacklist_entity, owner.getString(R.string.label_seller), owner.seller.getName()));
        owner.dialog.setPositiveButton(R.string.ok, new AddSellerBlacklistClickListener(owner));
        owner.dialog.setNegativeButton(R.string.cancel, new DismissSellerDialogListener(owner));
        owner.dialog.show();
    }
}
