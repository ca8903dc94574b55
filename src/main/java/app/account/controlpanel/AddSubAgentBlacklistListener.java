/*
 * Confirm action for blacklisting a sub-agent. It closes the confirmation dialog, starts request
 * type 186 for the fragment's entity id and shows a fresh dialog while the request runs. The
 * handler is kept on the fragment, and its listener is the fragment, which gets the result.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.operation.request.IdRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.AddSubAgentToBlacklistHandler;

public class AddSubAgentBlacklistListener implements View.OnClickListener {
    public final SubAgentAccountFragment owner;

    public AddSubAgentBlacklistListener(SubAgentAccountFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the confirmation first, because owner.dialog is replaced further down.
        owner.dialog.dismiss();
        owner.addBlacklistHandler = new AddSubAgentToBlacklistHandler();
        TaskHandler handler = owner.addBlacklistHandler;
        FragmentActivity activity = owner.getActivity();
        Long id = owner.entityId;
        handler.requestType = 186;
        handler.listener = owner;
        handler.context = activity;
        IdRequest request = new IdRequest(handler.requestType, id);
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = {request};
        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of queuing
        // behind them on the serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        // No title or buttons are set on this dialog here.
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.show();
    }
}
