/*
 * Save button handler that only calls createStore, so the checks and the request stay in one
 * place.
 */
package app.seller.plafond.edit;

import android.view.View;

public class CreateStoreSaveListener implements View.OnClickListener
{
	
	public final CreateStoreFragment fragment;
	
	public CreateStoreSaveListener(CreateStoreFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.createStore();
	}
	
}
