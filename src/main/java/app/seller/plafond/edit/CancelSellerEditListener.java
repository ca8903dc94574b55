/*
 * Cancel button of the name-and-type confirmation: it dismisses the dialog, then resetNameAndType
 * puts the name, the radios and the plafond field back to the seller model's state.
 */
package app.seller.plafond.edit;

import android.view.View;

public class CancelSellerEditListener implements View.OnClickListener {

	public final SellerEditFragment fragment;
	
	public CancelSellerEditListener(SellerEditFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
        
        fragment.resetNameAndType(); //reset seller type screen
        
	}

}
