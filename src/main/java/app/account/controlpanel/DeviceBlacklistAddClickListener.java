/*
 * Starts the request that blacklists a terminal device once the user has typed a reason. The
 * reason comes from the fragment's current dialog. With a non-empty reason it closes that dialog,
 * opens a fresh AlertDialog in its place, and runs an AddDeviceToBlacklistHandler request on the
 * thread pool. The fragment holds the handler and is also its listener, so its onResult and
 * onDestroyView both see this request.
 */
package app.account.controlpanel;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.operation.request.EntityRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.AddDeviceToBlacklistHandler;

public class DeviceBlacklistAddClickListener implements View.OnClickListener {

    public final TerminalAccountFragment owner;

    public DeviceBlacklistAddClickListener(TerminalAccountFragment fragment){
        this.owner = fragment;
    }

    @SuppressWarnings("boxing")
    @Override
    public void onClick(View v) {
        // Null or empty input stops here with a toast. The dialog is not dismissed in this branch,
        // so the user can type a reason and press again.
        if(owner.dialog.getInputText() == null || owner.dialog.getInputText().isEmpty()){
            Toast.makeText(owner.getActivity(), owner.getString(R.string.invalid_motive), Toast.LENGTH_SHORT).show();
        }else{
            // The reason must be read before dismiss, because owner.dialog is replaced just below.
            final String reason = owner.dialog.getInputText();

            owner.dialog.dismiss();

            // The replacement dialog is the one onResult later writes the outcome into.
            owner.dialog = new AlertDialog(owner.getActivity());
            owner.dialog.show();

            // Kept on the fragment so onDestroyView can disable it while it is still running.
            owner.addHandler = new AddDeviceToBlacklistHandler();
            TaskHandler handler = owner.addHandler;
            FragmentActivity activity = owner.getActivity();
            Long id = owner.entityId;
            // 133 selects the add-to-blacklist branch in TerminalAccountFragment.onResult.
            handler.requestType = 133;
            handler.listener = owner;
            handler.context = activity;
            // The request carries the operation code, the terminal's entity id and the typed
            // reason.
            EntityRequest request = new EntityRequest(handler.requestType, id, reason);
            ReportTask task = handler.task = new ReportTask(handler);
            OperationRequest[] requests = {request};
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting behind them on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        }
    }

}
