/*
 * Confirm action for removing a sub-agent. It dismisses the confirmation, sends request type 185
 * with the sub-agent's entity id as a contract id on the thread-pool executor, and shows a dialog
 * titled for sub-agent removal while the request runs. The handler is stored on the fragment.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;

import app.operation.request.ContractIdRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.RemoveSubAgentHandler;

public class ConfirmRemoveSubAgentListener implements View.OnClickListener {
    public final SubAgentAccountFragment owner;

    public ConfirmRemoveSubAgentListener(SubAgentAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        owner.removeSubAgentHandler = new RemoveSubAgentHandler();
        TaskHandler handler = owner.removeSubAgentHandler;
        // owner.subAgent must be set before the click. Its id is sent, not the fragment's
        // entityId.
        Long entityId = owner.subAgent.getEntityId();
        handler.requestType = 185;
        // The result reaches the fragment's onResult, told apart by its operation.
        handler.listener = owner;
        // No context is given to the handler for this request.
        handler.context = null;
        ContractIdRequest request = new ContractIdRequest(handler.requestType, entityId);
        ReportTask task = handler.task = new ReportTask(handler);
        OperationRequest[] requests = {request};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        // Replaces the dismissed confirmation with a dialog that stays up while the request is
        // pending.
        owner.dialog = new AlertDialog(owner.getActivity());
        owner.dialog.setTitle(R.string.remove_sub_agent);
        owner.dialog.show();
    }
}
