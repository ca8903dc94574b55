/*
 * Acts as the confirm action of a delete-seller dialog. It closes that dialog, starts a
 * DeleteSellerHandler request with code 30 for the fragment's entity, and then shows a new
 * AlertDialog. SellerAccountFragment.onResult fills that dialog when the result arrives.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.operation.request.ProfileIdRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.DeleteSellerHandler;

public class SellerDeleteClickListener implements View.OnClickListener {

    public final SellerAccountFragment owner;

    public SellerDeleteClickListener (SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();

        owner.deleteHandler = new DeleteSellerHandler();
        TaskHandler handler = owner.deleteHandler;
        FragmentActivity activity = owner.getActivity();
        // The id is turned into its decimal text and parsed back to a Long for the
        // ProfileIdRequest; for example, 42 becomes "42" and then 42L.
        String id = "" + owner.entityId;
        handler.requestType = 30;
        handler.listener = owner;
        handler.context = activity;
        ProfileIdRequest request = new ProfileIdRequest(handler.requestType, Long.valueOf(id));
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = {request};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);

        // The new dialog is opened after the task starts. onResult writes into whatever
        // owner.dialog holds at that point.
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.show();
    }
}
