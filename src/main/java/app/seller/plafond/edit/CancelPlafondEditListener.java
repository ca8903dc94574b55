/*
 * Closes the confirmation dialog on cancel and calls resetNameAndType, which restores name and
 * type and re-enables the plafond field.
 */
package app.seller.plafond.edit;

import android.view.View;

public class CancelPlafondEditListener implements View.OnClickListener {

	public final SellerEditFragment fragment;
	
	public CancelPlafondEditListener(SellerEditFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
        
        fragment.resetNameAndType();
        
	}

}
