/*
 * Sends the edited plafond to the server once the user confirms. It closes the confirmation,
 * prepares a fresh dialog, and builds a request of type 19 from the seller id and the field value.
 * The request runs on the thread-pool executor with the fragment as the handler's listener, so the
 * fragment's onResult case 19 receives the outcome and writes it into the dialog shown here.
 */
package app.seller.plafond.edit;

import android.os.AsyncTask;
import android.view.View;

import app.operation.request.ChainedNoteRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.util.AppSettings;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.SetSellerPlafondHandler;

public class ConfirmPlafondEditListener implements View.OnClickListener {
	
	public final SellerEditFragment fragment;
	
	public ConfirmPlafondEditListener(SellerEditFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
        
        // The new dialog is created before the request starts, so onResult writes its message into
        // the dialog shown at the end rather than the dismissed one.
        fragment.dialog = new AlertDialog(fragment.getActivity());
		SetSellerPlafondHandler handler = new SetSellerPlafondHandler();
		fragment.plafondHandler = handler;
		String entityId = "" + fragment.seller.getEntityId();
		// The field holds the display value, and multiplying by divider gives the server amount:
		// 50 with divider 100 gives 5000. parseLong throws on non-numeric text, which
		// SaveClickListener checks before this dialog appears.
		Long plafond = Long.parseLong(fragment.plafondField.getText().toString())*fragment.divider;
		handler.requestType = 19;
		handler.listener = fragment;
		handler.context = null;
		ChainedNoteRequest request = new ChainedNoteRequest(handler.requestType, Long.parseLong(entityId), plafond,
		        AppSettings.instance.getValue("systemUnit", "UTT"));
		ReportTask task = handler.task = new ReportTask(handler);
		OperationRequest[] requests = {request};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
        
        fragment.dialog.show();
		
	}

}
