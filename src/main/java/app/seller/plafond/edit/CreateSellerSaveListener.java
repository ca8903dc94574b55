/*
 * Checks the seller name and, when it is filled in, starts the create-seller request on the thread
 * pool with the fragment as listener. A fresh AlertDialog is created on every click and shown at
 * the end in both branches. It holds either the empty-field message or waits for onResult to fill
 * it.
 */
package app.seller.plafond.edit;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.management.ui.ManagementFragment;
import app.operation.request.EntityTypeRequest;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.core.operationsV2.CreateSellerHandler;

public class CreateSellerSaveListener implements View.OnClickListener
{
	
	public final CreateSellerFragment fragment;
	
	public CreateSellerSaveListener(CreateSellerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.dialog = new AlertDialog(fragment.getActivity());
		
		// A name made only of spaces counts as empty.
		if(fragment.nameEdit.getText().toString().trim() == null || fragment.nameEdit.getText().toString().trim().isEmpty())
		{
			fragment.dialog.setTitle(R.string.store_create_seller);
			fragment.dialog.showMessage(fragment.getString(R.string.empty_field, fragment.getString(R.string.label_store_name)));
			
			fragment.dialog.setNeutralAction(R.string.close, new DismissDialogListener(fragment));
		}
		else
		{
			int selectedRadioButtonId = fragment.typeGroup.getCheckedRadioButtonId();
			View radioButton = fragment.typeGroup.findViewById(selectedRadioButtonId);
			// The position of the checked button in the group picks the type: index 0 is the
			// assistant seller, and any other index is the supervisor.
			int idx = fragment.typeGroup.indexOfChild(radioButton);
			
			CreateSellerHandler handler = new CreateSellerHandler();
			// Stored on the fragment so onDestroy and onResume can reach the running request.
			fragment.sellerHandler = handler;
			FragmentActivity activity = fragment.getActivity();
			// The owning entity id comes from the ManagementFragment two levels up in the fragment
			// tree.
			Long entityId = ((ManagementFragment) fragment.getParentFragment().getParentFragment()).currentEntity.getSireEntityId();
			// The name is sent as typed, without trimming.
			String name = fragment.nameEdit.getText().toString();
			EntityTypes type = idx == 0 ? EntityTypes.ASSISTANT_SELLER : EntityTypes.SUPERVISOR_SELLER;
			handler.requestType = 108;
			handler.listener = fragment;
			handler.context = activity;
			EntityTypeRequest request = new EntityTypeRequest(handler.requestType, entityId, name, type);
			ReportTask task = handler.task = new ReportTask(handler);
			OperationRequest[] requests = {request};
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
		}
		
		fragment.dialog.show();
	}

	
	
}
