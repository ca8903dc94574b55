/*
 * Resets the store screen by cancelling both the address edit and the plafond edit.
 */
package app.seller.plafond.edit;

import android.view.View;

public class StoreRefreshClickListener implements View.OnClickListener
{

	public final StoreGeneralFragment fragment;
	
	public StoreRefreshClickListener(StoreGeneralFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{	
		fragment.cancelAddressEdit();
		fragment.cancelPlafondEdit();
	}
	
}
