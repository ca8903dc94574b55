/*
 * Handles the save button by validating whichever field is being edited and opening a confirmation
 * dialog whose buttons lead to the matching confirm or cancel listener. The plafond field is
 * checked first: when it is enabled, the edit is treated as a plafond edit. Otherwise an enabled
 * name field means a name or type edit. Invalid input only shows a toast, and the new dialog is
 * never shown.
 */
package app.seller.plafond.edit;

import android.view.View;
import android.widget.Toast;

import app.spinner.picker.AlertDialog;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;

public class SaveClickListener implements View.OnClickListener {
	
	public final SellerEditFragment fragment;
	
	public SaveClickListener(SellerEditFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(View v) {
		// Picking another type, or editing the name, disables the plafond field. An enabled field
		// here therefore means no such name or type change is pending.
		if (fragment.plafondField.isEnabled()) {
		
        fragment.dialog = new AlertDialog(fragment.getActivity());
        
        // Non-numeric text makes parseLong throw and a negative value fails the check, so both
        // leave isNumerica false.
        boolean isNumerica = false;
        try{
        	isNumerica = false;
        	if(Long.parseLong(fragment.plafondField.getText().toString()) >= 0){
        		isNumerica = true;
        	}
        }catch (Exception e) {
        	isNumerica = false;
		}
        
        // At least two characters are required, so a single digit such as 5 is rejected while 05
        // or 10 passes.
        if (fragment.plafondField.getText().toString().length() < 2 || !isNumerica) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.invalid_plafond),
                    Toast.LENGTH_LONG).show();
            
        } else {
            
            
            fragment.dialog.setTitle(R.string.generic_info);
            fragment.dialog
                    .showMessage(fragment.getString(R.string.edit_seller_plafond, fragment.plafondField.getText().toString()));
            
            
            // The confirm listener reads the field again when clicked, so the value sent is
            // whatever the field holds at that moment.
            fragment.dialog.setPositiveButton(R.string.alter, new ConfirmPlafondEditListener(fragment));
            
            fragment.dialog.setNegativeButton(R.string.cancel, new CancelPlafondEditListener(fragment));
            
            fragment.dialog.show();
        }
		
		}else if(fragment.nameField.isEnabled()){

		// Reached only when the plafond field is disabled. If the name field is disabled as well,
		// the click does nothing.
		fragment.dialog = new AlertDialog(fragment.getActivity());
        
        if (fragment.nameField.getText().toString().length() < 2) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.invalid_name_address),
                    Toast.LENGTH_LONG).show();
            
        } else {
        	StringBuilder confirmationText = new StringBuilder();
        	confirmationText.append(fragment.getString(R.string.edit_seller_data));
        	// The type line is added only when the checked radio differs from the model, using the
        	// same test ConfirmSellerEditListener uses to pick the new type.
        	if ((fragment.sellerRadio.isChecked()
                    && fragment.seller.getEntityType() == EntityTypes.SUPERVISOR_SELLER)
                    || (fragment.supervisorRadio.isChecked()
                            && fragment.seller.getEntityType() == EntityTypes.ASSISTANT_SELLER)) {
				confirmationText.append("\n\n");
				confirmationText.append(fragment.getString(R.string.change_seller_type, fragment.getString(
						fragment.sellerRadio.isChecked() ? R.string.assistant_seller
								: R.string.supervisor_seller)));
        	}
        	
        	// The name line appears only when the field differs from the model, so the message can
        	// list neither change, one or both.
        	if(fragment.nameField.getText().toString().compareTo(fragment.seller.getName()) != 0){
        		confirmationText.append("\n\n");
        		confirmationText.append(fragment.getString(R.string.change_seller_name, fragment.nameField.getText().toString()));
        	}
        	
            fragment.dialog.setTitle(R.string.generic_info);
            fragment.dialog.showMessage(confirmationText.toString());
            fragment.dialog.setPositiveButton(R.string.alter, new ConfirmSellerEditListener(fragment));
            fragment.dialog.setNegativeButton(R.string.cancel, new CancelSellerEditListener(fragment));
            fragment.dialog.show();
        }	
		}
    }
}
