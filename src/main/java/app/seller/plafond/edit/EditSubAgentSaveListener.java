/*
 * Sends a sub-agent edit in which only the tax number is read from nifText. The phone, address,
 * name and id come from the stored sub-agent.
 */
package app.seller.plafond.edit;

import android.view.View;

import app.spinner.picker.AlertDialog;

import wit.sire.mSeller.core.operationsV2.EditSubAgentHandler;

public class EditSubAgentSaveListener implements View.OnClickListener
{

	public final SubAgentDataFragment fragment;
	
	public EditSubAgentSaveListener(SubAgentDataFragment fragment)
	{
		this.fragment = fragment;
	}
		
	@Override
	public void onClick(View v)
	{
		fragment.dialog.dismiss();
		
		fragment.dialog = new AlertDialog(fragment.getActivity());
		
		fragment.editHandler = new EditSubAgentHandler();
		fragment.editHandler.editSubAgent(
				fragment,
				null, 
				fragment.subAgent.getEntityId(), 
				fragment.subAgent.getName(), 
				fragment.subAgent.getAddress(),
				fragment.nifText.getText().toString(), 
				fragment.subAgent.getPhoneNumber());
		
		fragment.dialog.show();
		// editField is set to 2 for this edit, after the request starts.
		fragment.editField = 2;
	}
	
}
