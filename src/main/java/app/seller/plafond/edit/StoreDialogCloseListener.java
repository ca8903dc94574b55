/*
 * Negative button of the address-change dialog; it closes the dialog and calls cancelAddressEdit.
 */
package app.seller.plafond.edit;

import android.view.View;

public class StoreDialogCloseListener implements View.OnClickListener
{
	
	public final StoreGeneralFragment fragment;

	public StoreDialogCloseListener(StoreGeneralFragment fragment)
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
