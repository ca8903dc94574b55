/*
 * Discards the create-seller form by asking the parent AgentParentFragment to reload its content;
 * the parent must be that type or the cast fails.
 */
package app.seller.plafond.edit;

import android.view.View;

import app.map.view.AgentParentFragment;

public class CreateSellerCancelListener implements View.OnClickListener
{
	
	public final CreateSellerFragment fragment;
	
	public CreateSellerCancelListener(CreateSellerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		((AgentParentFragment) fragment.getParentFragment()).reloadContent();
	}

}
