/*
 * Confirms an edit on the store screen. The address field is checked first, and the plafond field
 * only when the address field is disabled. Each path either shows a toast for bad input or opens a
 * confirmation dialog whose buttons send the change or cancel it.
 */
package app.seller.plafond.edit;

import android.view.View;
import android.widget.Toast;

import app.spinner.picker.AlertDialog;

import wit.sire.mManager.R;

public class StoreEditClickListener implements View.OnClickListener
{
	
	public final StoreGeneralFragment fragment;
	
	public StoreEditClickListener(StoreGeneralFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		if(fragment.addressField.isEnabled())
		{
			fragment.dialog = new AlertDialog(fragment.getActivity());
			// Addresses shorter than 5 characters get a toast and no dialog, e.g. "Rua" is
			// rejected.
			if(fragment.addressField.getText().toString().length() < 5)
			{
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.invalid_store_address), Toast.LENGTH_LONG).show();
			}
			else
			{
				fragment.dialog.setTitle(R.string.generic_info);
				fragment.dialog.showMessage(fragment.getString(R.string.change_store_address, fragment.addressField.getText().toString()));
				
				fragment.dialog.setPositiveButton(R.string.alter, new EditStoreConfirmListener(fragment));
				fragment.dialog.setNegativeButton(R.string.cancel, new StoreDialogCloseListener(fragment));
				
				fragment.dialog.show();
			}
		}
		else if(fragment.plafondView.isEnabled())
		{
			fragment.dialog = new AlertDialog(fragment.getActivity());
			
			boolean isPositive;
			try
			{
				isPositive = Long.parseLong(fragment.plafondView.getText().toString()) > 0;
			}
			catch(Exception e)
			{
				isPositive = false;
			}
			
			// Only a positive single-digit value is rejected: "5" shows the toast, while "50" and
			// "0" go on to the confirmation. Text that does not parse counts as not positive.
			if(fragment.plafondView.getText().toString().length() < 2 && isPositive)
			{
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.invalid_plafond), Toast.LENGTH_LONG).show();
			}
			else
			{
				fragment.dialog.setTitle(R.string.generic_info);
				fragment.dialog.showMessage(fragment.getString(R.string.edit_store_plafond, fragment.plafondView.getText().toString()));
				
				fragment.dialog.setPositiveButton(R.string.alter, new SetPlafondConfirmListener(fragment));
				fragment.dialog.setNegativeButton(R.string.cancel, new AlterCancelListener(fragment));
				
				fragment.dialog.show();
			}
		}
	}
	
}
