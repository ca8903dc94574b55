/*
 * Starts the request that takes a terminal device off the blacklist, using the reason typed into
 * the fragment's current dialog. With a non-empty reason it closes that dialog, shows a fresh
 * AlertDialog and runs a RemoveDeviceFromBlacklistHandler request on the thread pool. The fragment
 * stores the handler and is also its listener, so its onResult shows the outcome and its
 * onDestroyView can disable the handler.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.operation.request.LabelRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.RemoveDeviceFromBlacklistHandler;

public class DeviceBlacklistRemoveClickListener implements View.OnClickListener{

    public final TerminalAccountFragment owner;

    public DeviceBlacklistRemoveClickListener(TerminalAccountFragment fragment){
        this.owner = fragment;
    }

    @SuppressWarnings("boxing")
    @Override
    public void onClick(View v) {
        // Null or empty input only shows a long toast. The dialog stays open for another try.
        if(owner.dialog.getInputText() == null || owner.dialog.getInputText().isEmpty()){
            Toast.makeText(owner.getActivity(), owner.getString(R.string.invalid_motive), Toast.LENGTH_LONG).show();
        }else {
            // Read before the dialog is dismissed and the field is overwritten.
            final String reason = owner.dialog.getInputText();

            owner.dialog.dismiss();

            // onResult writes the outcome into this replacement dialog.
            owner.dialog = new AlertDialog(owner.getActivity());
            owner.dialog.show();

            // Stored on the fragment for onDestroyView, which disables it while it is running.
            owner.removeHandler = new RemoveDeviceFromBlacklistHandler();
            TaskHandler handler = owner.removeHandler;
            FragmentActivity activity = owner.getActivity();
            Long id = owner.entityId;
            // 134 selects the remove-from-blacklist branch in
            // TerminalAccountFragment.onResult.
            handler.requestType = 134;
            handler.listener = owner;
            handler.context = activity;
            // A LabelRequest carries the code, the terminal id and the reason text.
            LabelRequest request = new LabelRequest(handler.requestType, id, reason);
            ReportTask task = handler.task = new ReportTask(handler);
            OperationRequest[] requests = {request};
            // Run on the thread pool rather than the default serial AsyncTask executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        }
    }

}
