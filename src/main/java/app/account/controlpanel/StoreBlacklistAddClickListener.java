/*
 * Confirms blacklisting a store. It closes the fragment's dialog, starts an
 * AddStoreToBlacklistHandler request with code 111 for the fragment's entity id, and opens a new
 * AlertDialog for the fragment to fill with the result.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.operation.request.IdentifierRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.AddStoreToBlacklistHandler;

public class StoreBlacklistAddClickListener implements View.OnClickListener {

    public final StoreAccountFragment owner;

    public StoreBlacklistAddClickListener(StoreAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick (View v) {
        owner.dialog.dismiss();

        // The handler is kept in the fragment's operationTask field and read back with a cast
        // before its request fields are set.
        owner.operationTask = new AddStoreToBlacklistHandler();
        TaskHandler handler = (AddStoreToBlacklistHandler) owner.operationTask;
        FragmentActivity activity = owner.getActivity();
        Long id = owner.entityId;
        handler.requestType = 111;
        handler.listener = owner;
        handler.context = activity;
        // IdentifierRequest carries only the code and the store id.
        IdentifierRequest request = new IdentifierRequest(handler.requestType, id);
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = {request};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);

        // The new dialog replaces the one dismissed above, after the task has been started.
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.show();
    }

}
