/*
 * Closes the sub-agent dialog and then calls resetPhone on the fragment, in that order.
 */
package app.seller.plafond.edit;

import android.view.View;

public class EditSubAgentDismissListener implements View.OnClickListener
{

	public final SubAgentDataFragment fragment;
	
	public EditSubAgentDismissListener(SubAgentDataFragment fragment)
	{
		this.fragment = fragment;
	}
		
	@Override
	public void onClick(View v)
	{
		fragment.dialog.dismiss();
		
		SubAgentDataFragment.resetPhone(fragment);
	}
	
}
