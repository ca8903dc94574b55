package app.seller.plafond.edit;

import android.view.View;

/**
 * Save button of CreateSubAgentFragment. It only calls submit.
 */
public class QueryRefreshListener implements View.OnClickListener
{
	
	public final CreateSubAgentFragment fragment;
	
	public QueryRefreshListener(CreateSubAgentFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{	
		fragment.submit();
	}
	
}
