/*
 * Opens the confirmation dialog for removing the fragment's store. OK hands off to
 * ConfirmRemoveStoreListener, which sends the request, and Cancel to
 * DismissStoreDialogClickListener.
 */
package app.account.controlpanel;

import android.view.View;

import app.cache.EntityCache;
import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;

public class RemoveStoreClickListener implements View.OnClickListener {
    public final StoreAccountFragment owner;

    public RemoveStoreClickListener(StoreAccountFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks while busy. Otherwise input is locked before the dialog opens.
        if (owner.isBusy()) {
            return;
        }

        owner.lockInput();
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.setTitle(R.string.store_remove_store);
        // The store label, cached name and id fill the message arguments.
        owner.dialog.showMessage(owner.getString(R.string.confirm_remove_entity, owner.getString(R.string.label_store),
                EntityCache.instance.getStore(owner.entityId).getName(), "" + owner.entityId));
        owner.dialog.setPositiveButton(R.string.ok, new ConfirmRemoveStoreListener(owner));
        owner.dialog.setNegativeButton(R.string.cancel, new DismissStoreDialogClickListener(owner));
        owner.dialog.show();
    }
}
