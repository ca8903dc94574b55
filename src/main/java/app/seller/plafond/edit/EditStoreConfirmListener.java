/*
 * Positive button of the change-address dialog: it closes that dialog, opens a fresh one and
 * starts the edit-store request on the thread pool with the fragment as listener. Only the address
 * comes from the edited field. The id, name and SAP reference are taken unchanged from the store
 * object.
 */
package app.seller.plafond.edit;

import android.os.AsyncTask;
import android.view.View;

import app.operation.request.CustomerContactRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.EditStoreHandler;

public class EditStoreConfirmListener implements View.OnClickListener
{
	
	public final StoreGeneralFragment fragment;
	
	public EditStoreConfirmListener(StoreGeneralFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.dialog.dismiss();
		
		fragment.dialog = new AlertDialog(fragment.getActivity());
		
		EditStoreHandler handler = new EditStoreHandler();
		// Kept on the fragment so it can reach the running request.
		fragment.editHandler = handler;
		Long entityId = fragment.store.getEntityId();
		String name = fragment.store.getName();
		String address = fragment.addressField.getText().toString();
		String sapReference = fragment.store.getSapReference();
		handler.requestType = 107;
		handler.listener = fragment;
		handler.context = null;
		CustomerContactRequest request = new CustomerContactRequest(handler.requestType, entityId, name, address, sapReference);
		ReportTask task = handler.task = new ReportTask(handler);
		OperationRequest[] requests = {request};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
		
		// The new dialog stays open until the fragment's result handling fills it.
		fragment.dialog.show();
	}
	
}
