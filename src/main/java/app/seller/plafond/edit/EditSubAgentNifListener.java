/*
 * Closes the current dialog, opens a new one and sends a sub-agent edit through
 * EditSubAgentHandler. Only the phone comes from the phone field; the id, name, address and tax
 * number come from the stored sub-agent.
 */
package app.seller.plafond.edit;

import android.view.View;

import app.spinner.picker.AlertDialog;

import wit.sire.mSeller.core.operationsV2.EditSubAgentHandler;

public class EditSubAgentNifListener implements View.OnClickListener
{

	public final SubAgentDataFragment fragment;
	
	public EditSubAgentNifListener(SubAgentDataFragment fragment)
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
				fragment.subAgent.getNif(), 
				fragment.phoneText.getText().toString());
		
		fragment.dialog.show();
		// editField records which edit is in flight, 3 here, and is set after the request has been
		// started.
		fragment.editField = 3;
	}
	
}
