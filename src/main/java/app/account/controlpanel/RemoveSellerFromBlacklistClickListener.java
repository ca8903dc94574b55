/*
 * Confirmation-button handler that closes the confirmation dialog, starts the request to remove
 * the fragment's seller from the blacklist, and shows a new dialog. The handler and the new dialog
 * both replace fields on the fragment.
 */
package app.account.controlpanel;

import android.view.View;

import app.spinner.picker.AlertDialog;

import wit.sire.mSeller.core.operationsV2.RemoveSellerFromBlacklistHandler;

public class RemoveSellerFromBlacklistClickListener implements View.OnClickListener {

    public final SellerAccountFragment fragment;

    public RemoveSellerFromBlacklistClickListener(SellerAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.dialog.dismiss();

        fragment.removeBlacklistHandler = new RemoveSellerFromBlacklistHandler();
        fragment.removeBlacklistHandler.executeRequest(fragment,
                fragment.getActivity(), fragment.entityId);

        // The dismissed dialog is replaced by a fresh one, which is shown while the request runs.
        fragment.dialog = new AlertDialog(fragment.getActivity());
        fragment.dialog.show();

    }

}
