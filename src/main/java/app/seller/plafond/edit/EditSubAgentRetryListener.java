/*
 * Closes the sub-agent dialog and then calls resetNif on the fragment, in that order.
 */
package app.seller.plafond.edit;

import android.view.View;

public class EditSubAgentRetryListener implements View.OnClickListener
{

	public final SubAgentDataFragment fragment;
	
	public EditSubAgentRetryListener(SubAgentDataFragment fragment)
	{
		this.fragment = fragment;
	}
		
	@Override
	public void onClick(View v)
	{
		fragment.dialog.dismiss();
		
		SubAgentDataFragment.resetNif(fragment);
	}
	
}
