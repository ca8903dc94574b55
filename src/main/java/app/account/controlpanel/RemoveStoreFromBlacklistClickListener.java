/*
 * Confirmation-button handler that closes the confirmation dialog, starts the request to remove
 * the fragment's store from the blacklist, and shows a new dialog. Both the handler and the new
 * dialog are written into fields on the fragment.
 */
package app.account.controlpanel;

import android.view.View;

import app.spinner.picker.AlertDialog;

import wit.sire.mSeller.core.operationsV2.RemoveStoreFromBlacklistHandler;

public class RemoveStoreFromBlacklistClickListener implements View.OnClickListener {

    public final StoreAccountFragment fragment;

    public RemoveStoreFromBlacklistClickListener(StoreAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.dialog.dismiss();

        fragment.removeStoreFromBlacklistHandler = new RemoveStoreFromBlacklistHandler();
        fragment.removeStoreFromBlacklistHandler.executeRequest(fragment,
                fragment.getActivity(), fragment.entityId);

        // A fresh dialog takes the place of the dismissed one and is shown while the request runs.
        fragment.dialog = new AlertDialog(fragment.getActivity());
        fragment.dialog.show();

    }

}
