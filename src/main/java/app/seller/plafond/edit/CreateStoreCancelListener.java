/*
 * Discards the create-store form by having the parent AgentParentFragment reload its content.
 */
package app.seller.plafond.edit;

import android.view.View;

import app.map.view.AgentParentFragment;

public class CreateStoreCancelListener implements View.OnClickListener
{
	
	public final CreateStoreFragment fragment;
	
	public CreateStoreCancelListener(CreateStoreFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{		
		((AgentParentFragment) fragment.getParentFragment()).reloadContent();
	}
	
}
