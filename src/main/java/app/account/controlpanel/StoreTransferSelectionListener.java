/*
 * Reacts to a store picked in the transfer picker that SellerAccountFragment.onResult opens. It
 * records the store in targetStore and opens a confirmation dialog whose OK runs
 * SellerTransferConfirmListener. Cancelling the picker does nothing.
 */
package app.account.controlpanel;

import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.PickerController;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Store;

public class StoreTransferSelectionListener implements PickerController.PickerListener {

    public final SellerAccountFragment fragment;

    public StoreTransferSelectionListener (SellerAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled() {}

    @Override
    public void onItemClick (TitledAdapter adapter, int position) {

        // A null adapter is ignored, so no dialog opens.
        if (adapter != null) {

            fragment.dialog = fragment.createDialog ();

            final Store targetStore = (Store) adapter.getItem(position);
            // Saved on the fragment because the code 120 success callback reads it to set the
            // seller's store id.
            fragment.targetStore = targetStore;

            fragment.dialog.setTitle(R.string.transfer_seller);
            // The confirmation shows the entity id and name of both the seller and the target
            // store.
            fragment.dialog.showMessage(fragment.getString(R.string.transfer_sellerToStore, fragment.seller.getEntityId(), fragment.seller.getName(), targetStore.getEntityId(), targetStore.getName()));
            fragment.dialog.setPositiveButton(R.string.ok, new SellerTransferConfirmListener(fragment, targetStore));
            fragment.dialog.setNegativeButton(R.string.cancel, new DateRangeDismissListener(fragment));
            fragment.dialog.show();
        }
    }
}
