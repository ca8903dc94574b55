/*
 * Confirms removing a sub-agent from the blacklist. It closes the fragment's dialog, starts a
 * RemoveSubAgentFromBlacklistHandler request with code 187 for the fragment's entity id, and opens
 * a fresh AlertDialog for the fragment's result handling.
 */
package app.account.controlpanel;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import app.operation.request.WalletIdRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.RemoveSubAgentFromBlacklistHandler;

public class SubAgentBlacklistRemoveClickListener implements android.view.View.OnClickListener {

    public final SubAgentAccountFragment owner;

    public SubAgentBlacklistRemoveClickListener (SubAgentAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick (android.view.View view) {
        owner.dialog.dismiss();
        // Kept on the fragment so it can be checked or disabled while it runs.
        owner.removeBlacklistHandler = new RemoveSubAgentFromBlacklistHandler();
        TaskHandler handler = owner.removeBlacklistHandler;
        FragmentActivity activity = owner.getActivity();
        Long id = owner.entityId;
        handler.requestType = 187;
        handler.listener = owner;
        handler.context = activity;
        // WalletIdRequest carries the code and the fragment's entity id.
        WalletIdRequest request = new WalletIdRequest(handler.requestType, id);
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = {request};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);

        // Shown after the task is started and replaces the dismissed confirmation.
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.show();
    }
}
