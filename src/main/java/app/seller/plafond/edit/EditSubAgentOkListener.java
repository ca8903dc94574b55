/*
 * Closes the sub-agent dialog and then calls resetAddress on the fragment, in that order.
 */
package app.seller.plafond.edit;

import android.view.View;

public class EditSubAgentOkListener implements View.OnClickListener
{

	public final SubAgentDataFragment fragment;
	
	public EditSubAgentOkListener(SubAgentDataFragment fragment)
	{
		this.fragment = fragment;
	}
		
	@Override
	public void onClick(View v)
	{
		fragment.dialog.dismiss();
		
		SubAgentDataFragment.resetAddress(fragment);
	}
	
}
