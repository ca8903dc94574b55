/*
 * Confirms a seller transfer chosen in StoreTransferSelectionListener. It closes the confirmation
 * dialog and sends a TransferSellerHandler request with code 120. It then puts a progress dialog
 * in the fragment's dialog field, where SellerAccountFragment.onResult later shows the outcome.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.operation.request.ServiceToggleRequest;
import app.seller.report.task.ReportTask;
import app.task.base.TaskHandler;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.Store;
import wit.sire.mSeller.core.operationsV2.TransferSellerHandler;

public class SellerTransferConfirmListener implements View.OnClickListener {

    public final SellerAccountFragment fragment;
    public final Store store;

    public SellerTransferConfirmListener (SellerAccountFragment fragment, Store store) {
        this.fragment = fragment;
        this.store = store;
    }

    @Override
    public void onClick (View view) {
        fragment.dialog.dismiss();

        // Stored on the fragment so onDestroyView can disable it while it is running.
        fragment.transferHandler = new TransferSellerHandler();
        TaskHandler handler = fragment.transferHandler;
        FragmentActivity activity = fragment.getActivity();
        // The request takes the seller's entity id, the value from the store's getSireEntityId,
        // and Boolean.TRUE.
        Long sellerId = fragment.seller.getEntityId();
        Long storeId = store.getSireEntityId();
        handler.requestType = 120;
        handler.listener = fragment;
        handler.context = activity;
        ServiceToggleRequest request = new ServiceToggleRequest(handler.requestType, sellerId, storeId, Boolean.TRUE);
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = {request};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        // Assigned after the task starts. The code 120 branch of onResult writes into this dialog.
        fragment.dialog = fragment.showProgressDialog();
    }
}
