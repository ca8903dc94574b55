/*
 * Form for creating a retail store from a name and an address. Save clicks and the Done key on the
 * address field go through createStore, which runs validateStoreForm first. Both methods share the
 * dialog field with onResult. After a successful check, createStore starts a CreateStoreHandler
 * request on the thread pool, keeps the handler in storeHandler and shows the dialog that onResult
 * later fills with success or error.
 */
package app.seller.plafond.edit;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.cache.EntityCache;
import app.map.view.AgentParentFragment;
import app.operation.request.AccountRequest;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.ui.base.BaseFragment;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.AccountTypes;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.CreateStoreHandler;

public class CreateStoreFragment extends BaseFragment
{
	
	public EditText nameEdit;
	
	public EditText addressEdit;
	
	public Button saveButton;
	
	public Button discardButton;
	
	public View localButtons;
	
	public CreateStoreHandler storeHandler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.create_store_fragment, container, false);
		
		nameEdit = (EditText) view.findViewById(R.id.create_store_name);
		addressEdit = (EditText) view.findViewById(R.id.create_store_address);
		
		localButtons = view.findViewById(R.id.local_save_discard);
		// The local save and discard bar is made visible for this form.
		localButtons.setVisibility(View.VISIBLE);
		saveButton = (Button) view.findViewById(R.id.save_changes);
		discardButton = (Button) view.findViewById(R.id.discard_changes);
		
		saveButton.setOnClickListener(new CreateStoreSaveListener(this));
		discardButton.setOnClickListener(new CreateStoreCancelListener(this));
		
		nameEdit.setOnEditorActionListener(new CreateStoreNameEditorListener(this));
		addressEdit.setOnEditorActionListener(new CreateStoreAddressEditorListener(this));
		
		return view;
	}

	@Override
	public void onResult(UiResult result)
	{
		if(handleResult(result))
		{
			return;
		}
		
		if(result.isValidResponse())
		{
			dialog.setTitle(R.string.create_store);
			// On success the cached store list is cleared before the parent reloads.
			dialog.setMessageRes(R.string.template_created_store);
			
			EntityCache.instance.clearStores();
			
			dialog.setNeutralButton(R.string.ok, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					((AgentParentFragment) getParentFragment()).reloadContent();
					
					dialog.dismiss();
				}
			});
		}
		else
		{
			// The server's error message is shown as given.
			dialog.showMessage(result.getErrorMessage());
						
			dialog.setNeutralButton(R.string.ok, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	public void onDestroyView()
	{
		// The dialog is dismissed before super so it does not outlive the view, and a running
		// request is marked not enabled.
		if(dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
		
		if(storeHandler != null)
		{
			if(storeHandler.isRunning())
			{
				storeHandler.enabled = false;
			}
		}
		super.onDestroyView();
	}
	
	public void createStore()
	{
		// Invalid input shows its own dialog and returns here, before any handler is made.
		if(!validateStoreForm())
		{
			return;
		}
		
		dialog = new AlertDialog(getActivity());
		dialog.setTitle(R.string.create_store);
		
		CreateStoreHandler handler = new CreateStoreHandler();
		storeHandler = handler;
		FragmentActivity activity = getActivity();
		// The user id is kept as a string and must parse as a long.
		Long userId = Long.parseLong(AppContext.instance.userInfo.getUserId());
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		AccountTypes type = AccountTypes.RETAIL;
		// Store creation uses request type 101 with the RETAIL account type.
		handler.requestType = 101;
		handler.listener = this;
		handler.context = activity;
		AccountRequest request = new AccountRequest(handler.requestType, userId, name, address, type);
		ReportTask task = handler.task = new ReportTask(handler);
		OperationRequest[] requests = {request};
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
		
		dialog.show();
	}

	public final boolean validateStoreForm()
	{
		// Either empty field fails the check. The message names the name field when it is empty
		// and the address field otherwise, e.g. name "Shop" with an empty address names the
		// address. Only exact emptiness fails; spaces pass.
		if(addressEdit.getText().toString().isEmpty() || nameEdit.getText().toString().isEmpty())
		{
			dialog = new AlertDialog(getActivity());
			dialog.setTitle(R.string.create_store);
			dialog.showMessage(getString(R.string.empty_field, getString(nameEdit.getText().toString().isEmpty() ? R.string.label_store_name : R.string.label_store_address)));
			// Closing the message moves focus to the field that was empty, checking the name
			// first.
			dialog.setNeutralAction(R.string.close, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					
					if(nameEdit.getText().toString().isEmpty())
					{
						nameEdit.requestFocus();
					}
					else
					{
						addressEdit.requestFocus();
					}
				}
			});
			
			dialog.show();
			
			return false;
		}
		
		return true;
	}
	
}
