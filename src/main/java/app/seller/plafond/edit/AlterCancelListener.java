/*
 * Closes the fragment's current dialog and then undoes the address edit through cancelAddressEdit,
 * in that order.
 */
package app.seller.plafond.edit;

import android.view.View;

public class AlterCancelListener implements View.OnClickListener
{
	
	public final StoreGeneralFragment fragment;
	
	public AlterCancelListener(StoreGeneralFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.dialog.dismiss();
		
		fragment.cancelAddressEdit();
	}
	
}
