/*
 * Confirms adding a seller to the blacklist. It closes the confirmation dialog and builds an
 * AddSellerToBlacklistHandler with the owning SellerAccountFragment as its listener. It then runs
 * the request on the thread pool and leaves a blank dialog showing while the request runs.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.operation.request.TargetIdRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.AddSellerToBlacklistHandler;

public class AddSellerBlacklistClickListener implements View.OnClickListener {
    private final SellerAccountFragment owner;

    public AddSellerBlacklistClickListener(SellerAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.dismiss();

        this.owner.addBlacklistHandler = new AddSellerToBlacklistHandler();
        TaskHandler handler = this.owner.addBlacklistHandler;
        FragmentActivity activity = this.owner.getActivity();
        Long sellerId = this.owner.entityId;
        // Request type 117 is set before the request is built, because TargetIdRequest takes its
        // type from handler.requestType.
        handler.requestType = 117;
        handler.listener = this.owner;
        handler.context = activity;
        TargetIdRequest request = new TargetIdRequest(handler.requestType, sellerId);
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = { request };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        // A fresh, empty dialog takes the place of the dismissed confirmation dialog while the
        // request runs.
        this.owner.dialog = new AlertDialog(this.owner.getActivity());
        this.owner.dialog.show();
    }
}
