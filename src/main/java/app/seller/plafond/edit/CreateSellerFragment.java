/*
 * Form for creating a seller, with a name field and two radio buttons that choose seller or
 * supervisor. Save and discard clicks go to CreateSellerSaveListener and
 * CreateSellerCancelListener, which start the request or reload the parent. The save listener
 * stores the running CreateSellerHandler in sellerHandler and makes this fragment its listener, so
 * onResult receives the reply and the lifecycle methods can mute or re-attach the handler. The
 * dialog field is shared with those listeners, which create it before the request starts.
 */
package app.seller.plafond.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Map;

import app.cache.EntityCache;
import app.map.view.AgentParentFragment;
import app.ui.base.BaseFragment;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.CreateSellerReply;
import wit.sire.mSeller.core.operationsV2.CreateSellerHandler;

public class CreateSellerFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener
{
	
	public EditText nameEdit;
	
	public RadioGroup typeGroup;
	
	public Button saveButton;
	
	public Button discardButton;
	
	public RadioButton sellerRadio;
	
	public RadioButton supervisorRadio;
	
	/**
	 * Set by the save listener for each request; null until the first save.
	 */
	public CreateSellerHandler sellerHandler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.create_seller_fragment, container, false);
		
		nameEdit = (EditText) view.findViewById(R.id.create_seller_name);
		typeGroup = (RadioGroup) view.findViewById(R.id.create_seller_type);
		
		saveButton = (Button) view.findViewById(R.id.save_changes);
		discardButton = (Button) view.findViewById(R.id.discard_changes);
		
		sellerRadio = (RadioButton) view.findViewById(R.id.radio_button_seller);
		supervisorRadio = (RadioButton) view.findViewById(R.id.radio_button_supervisor);
		sellerRadio.setOnCheckedChangeListener(this);
		supervisorRadio.setOnCheckedChangeListener(this);
		
		saveButton.setOnClickListener(new CreateSellerSaveListener(this));
		discardButton.setOnClickListener(new CreateSellerCancelListener(this));
		nameEdit.setOnEditorActionListener(new CreateSellerEditorActionListener(this));
		
		return view;
	}

	@Override
	public void onResult(UiResult result)
	{
		// Results that the base class already handled stop here.
		if(handleResult(result))
		{
			return;
		}
		
		if(result.isValidResponse())
		{
			// On success the dialog shows the new seller's id and PIN, and the seller is put into
			// the cached sellers map keyed by its entity id.
			CreateSellerReply reply = (CreateSellerReply) result.getObjectResult();
			
			dialog.setTitle(R.string.store_create_seller);
			dialog.showMessage(getString(R.string.template_created_seller, reply.getCreatedSeller().getSeller().getEntityId(), reply.getCreatedSeller().getPin()));
			
			((Map) EntityCache.instance.sellers).put(reply.getCreatedSeller().getSeller().getEntityId(), reply.getCreatedSeller().getSeller());
						
			// OK closes the dialog first and then has the parent reload its content.
			dialog.setNeutralButton(R.string.ok, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					
					((AgentParentFragment) getParentFragment()).reloadContent();
				}
			});
		}
		else
		{
			// Falls back to the subtitle text when the server gives no error message or an empty
			// one.
			dialog.showMessage(result.getErrorMessage() != null && !result.getErrorMessage().isEmpty() ? result.getErrorMessage() : getString(R.string.create_seller_subtitle));
						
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
	public void onDestroy()
	{
		// Hides the soft keyboard only while the window still has a focused view.
		if(getActivity().getWindow().getCurrentFocus() != null)
		{
			hideKeyboard(getActivity().getWindow().getCurrentFocus());
		}
		
		super.onDestroy();
		
		// A request still running when the fragment is destroyed is only marked not enabled, not
		// stopped.
		if(sellerHandler != null)
		{
			if(sellerHandler.isRunning())
			{
				sellerHandler.enabled = false;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// When the fragment comes back while the request runs, it re-attaches itself as listener
		// and re-enables the handler, so the result still reaches it.
		if(sellerHandler != null)
		{
			if(sellerHandler.isRunning())
			{
				sellerHandler.enabled = true;
				sellerHandler.listener = this;
				sellerHandler.setEnabled(true);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Keeps the two radio buttons exclusive: checking seller unchecks supervisor and checking
		// supervisor unchecks seller, and each case re-enables the other button.
		switch(buttonView.getId())
		{
			case R.id.radio_button_seller:
				if(sellerRadio.isChecked() && isChecked)
				{
					supervisorRadio.setChecked(false);
				}
				supervisorRadio.setEnabled(true);
				break;
			case R.id.radio_button_supervisor:
				if(supervisorRadio.isChecked() && isChecked)
				{
					sellerRadio.setChecked(false);
				}
				sellerRadio.setEnabled(true);
				break;
			default:
				break;
		}
	}
	
}
