/*
 * Sends a name and seller-type change once the user confirms the edit dialog. It replaces the
 * dialog and works out from the radios whether the type changed. It then runs a request of type
 * 116 on the thread-pool executor with the fragment as listener, so the fragment's onResult case
 * 116 updates the model and fills the new dialog.
 */
package app.seller.plafond.edit;

import android.os.AsyncTask;
import android.view.View;

import app.operation.request.EntityRequest2;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.task.base.TaskHandler;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.EditSellerHandler;

public class ConfirmSellerEditListener implements View.OnClickListener{

	public final SellerEditFragment fragment;
	
	public ConfirmSellerEditListener(SellerEditFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
        
        fragment.dialog = new AlertDialog(fragment.getActivity());
        
        fragment.sellerHandler = new EditSellerHandler();
        // newType stays null when the checked radio matches the current type, so only a real
        // switch is sent. For example, a supervisor with the seller radio checked becomes
        // ASSISTANT_SELLER.
        EntityTypes newType = null;
		if(fragment.sellerRadio.isChecked() && fragment.seller.getEntityType() == EntityTypes.SUPERVISOR_SELLER){
			newType = EntityTypes.ASSISTANT_SELLER;
		}else if(fragment.supervisorRadio.isChecked() && fragment.seller.getEntityType() == EntityTypes.ASSISTANT_SELLER){
			newType = EntityTypes.SUPERVISOR_SELLER;
		}
		TaskHandler handler = fragment.sellerHandler;
		Long entityId = fragment.seller.getEntityId();
		// The name from the field is sent whether or not it changed.
		String name = fragment.nameField.getText().toString();
		handler.requestType = 116;
		handler.listener = fragment;
		handler.context = null;
		EntityRequest2 request = new EntityRequest2(handler.requestType, entityId, name, null, null, newType);
		ReportTask task = handler.task = new ReportTask(handler);
		OperationRequest[] requests = {request};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        
        fragment.dialog.show();
	}

}
