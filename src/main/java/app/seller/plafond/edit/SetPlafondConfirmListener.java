/*
 * Positive button of the plafond confirmation: it closes that dialog, opens a new one and sends
 * the new plafond for the store with request type 109, keeping the handler on the fragment.
 */
package app.seller.plafond.edit;

import android.os.AsyncTask;
import android.view.View;

import app.operation.request.CustomerServiceRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.SetStorePlafondHandler;

public class SetPlafondConfirmListener implements View.OnClickListener
{
	
	public final StoreGeneralFragment fragment;
	
	public SetPlafondConfirmListener(StoreGeneralFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.dialog.dismiss();
		
		fragment.dialog = new AlertDialog(fragment.getActivity());
		
		SetStorePlafondHandler handler = new SetStorePlafondHandler();
		fragment.plafondHandler = handler;
		Long entityId = fragment.store.getEntityId();
		// The typed whole amount is scaled up by valueDivider into server units, e.g. 50 with
		// divider 100 becomes 5000. The text must parse as a long or Long.parseLong throws before
		// any request is built.
		Long value = Long.parseLong(fragment.plafondView.getText().toString()) * fragment.valueDivider;
		handler.requestType = 109;
		handler.listener = fragment;
		handler.context = null;
		CustomerServiceRequest request = new CustomerServiceRequest(handler.requestType, entityId, value);
		ReportTask task = handler.task = new ReportTask(handler);
		OperationRequest[] requests = {request};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
		
		fragment.dialog.show();
	}

}
