/*
 * Lets the Done key on the address field submit the store form through createStore, which checks
 * both fields first; returning true marks the action as handled.
 */
package app.seller.plafond.edit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class CreateStoreAddressEditorListener implements TextView.OnEditorActionListener
{
	
	public final CreateStoreFragment fragment;

	public CreateStoreAddressEditorListener(CreateStoreFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent)
	{
		boolean result = false;
		// Treat "Enter" key pressed as button click
		if(actionId == EditorInfo.IME_ACTION_DONE)
		{
			fragment.createStore();
			
			result = true;
		}
		
		return result;
	}
	
}
