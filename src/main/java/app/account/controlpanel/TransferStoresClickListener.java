/*
 * Starts loading the stores available for transfer from the shown seller. Unless the fragment is
 * busy, it locks input, shows a progress dialog and runs a GetStoresAvailableForTransferHandler on
 * the thread pool with SellerAccountFragment as its listener.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;

import app.operation.request.SellerStoresForTransferRequest;
import app.seller.report.task.ReportTask;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.GetStoresAvailableForTransferHandler;

public class TransferStoresClickListener implements View.OnClickListener {
    private final SellerAccountFragment owner;

    public TransferStoresClickListener(SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isBusy()) {
            return;
        }

        this.owner.lockInput();
        this.owner.dialog = this.owner.showProgressDialog();

        GetStoresAvailableForTransferHandler handler = new GetStoresAvailableForTransferHandler();
        // The handler is kept on the fragment, so it stays reachable after this listener returns.
        this.owner.storesHandler = handler;
        Long entityId = this.owner.seller.getEntityId();
        // Request type 119 is set before the request is built, since the request takes its type
        // from this handler field.
        handler.requestType = 119;
        handler.listener = this.owner;
        handler.context = null;
        SellerStoresForTransferRequest request = new SellerStoresForTransferRequest(handler.requestType, entityId,
                null, null, null, null, null, null);
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = { request };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
    }
}
