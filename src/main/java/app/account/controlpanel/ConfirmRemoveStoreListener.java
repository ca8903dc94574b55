/*
 * Confirm action for removing a store. It dismisses the confirmation dialog, sends request type
 * 132 with the store's entity id as a merchant id, and shows a titled dialog while the request
 * runs. StoreAccountFragment.onResult handles operation 132 and fills in that dialog.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;

import app.operation.request.MerchantIdRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.RemoveStoreHandler;

public class ConfirmRemoveStoreListener implements View.OnClickListener {
    public final StoreAccountFragment owner;

    public ConfirmRemoveStoreListener(StoreAccountFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        owner.removeStoreHandler = new RemoveStoreHandler();
        TaskHandler handler = owner.removeStoreHandler;
        // The id comes from the store object loaded in onCreateView, not from the fragment's
        // entityId field.
        Long entityId = owner.store.getEntityId();
        handler.requestType = 132;
        handler.listener = owner;
        // No context is given to the handler for this request.
        handler.context = null;
        MerchantIdRequest request = new MerchantIdRequest(handler.requestType, entityId);
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = {request};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        // onResult later sets the message and button on owner.dialog, so this dialog must be the
        // one stored there.
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.setTitle(R.string.store_remove_store);
        owner.dialog.show();
    }
}
