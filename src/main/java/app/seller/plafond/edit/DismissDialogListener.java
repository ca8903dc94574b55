/*
 * Closes whatever dialog the create-seller fragment currently holds in its dialog field.
 */
package app.seller.plafond.edit;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener
{

	public final CreateSellerFragment fragment;

	public DismissDialogListener(CreateSellerFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.dialog.dismiss();
	}
	
}
