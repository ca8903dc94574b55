/*
 * Consumes the keyboard's Done action on the seller name field without starting any request; every
 * other action returns false, so the default handling still runs.
 */
package app.seller.plafond.edit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class CreateSellerEditorActionListener implements TextView.OnEditorActionListener
{

	public CreateSellerEditorActionListener(CreateSellerFragment fragment)
	{
	}
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent)
	{
		boolean result = false;
		if(actionId == EditorInfo.IME_ACTION_DONE)
		{ 
			result = true;
		}
		
		return result;
	}
	
}
