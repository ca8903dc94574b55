/*
 * Discard button: restores name, type and plafond field from the seller model and brings back the
 * edit buttons in place of save and discard.
 */
package app.seller.plafond.edit;

import android.view.View;

public class DiscardClickListener implements View.OnClickListener {
	
	public final SellerEditFragment fragment;
	
	public DiscardClickListener(SellerEditFragment fragment){
		this.fragment = fragment;
	}
	
    
    @Override
    public void onClick(View v) {
        
        fragment.resetNameAndType();
        fragment.resetPlafond();
        
    }
}
