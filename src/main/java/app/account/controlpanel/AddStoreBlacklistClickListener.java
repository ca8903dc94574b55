/*
 * Opens the confirmation dialog for adding the fragment's store to the blacklist. OK hands off to
 * StoreBlacklistAddClickListener and Cancel to StoreCancelClickListener.
 */
package app.account.controlpanel;

import android.view.View;

import app.cache.EntityCache;
import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;

public class AddStoreBlacklistClickListener implements View.OnClickListener {
    public final StoreAccountFragment owner;

    public AddStoreBlacklistClickListener(StoreAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignores the click while the fragment is busy, so no second dialog replaces owner.dialog.
        if (owner.isBusy()) {
            return;
        }

        owner.lockInput();
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.setTitle(R.string.store_add_blacklist);
        // The message gets the store label, the cached store's name and its id as text. getStore's
        // result is used without a null check.
        owner.dialog.showMessage(owner.getString(R.string.confirm_blacklist_entity, owner.getString(R.string.label_store),
                EntityCache.instance.getStore(owner.entityId).getName(), "" + owner.entityId));
        owner.dialog.setPositiveButton(R.string.ok, new StoreBlacklistAddClickListener(owner));
        owner.dialog.setNegativeButton(R.string.cancel, new StoreCancelClickListener(owner));
        owner.dialog.show();
    }
}
