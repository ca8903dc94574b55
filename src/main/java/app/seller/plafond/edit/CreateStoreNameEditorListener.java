package app.seller.plafond.edit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Returning true for Next consumes the action, so focus is moved by hand instead of by the default
 * handling.
 */
public class CreateStoreNameEditorListener implements TextView.OnEditorActionListener
{
	
	public final CreateStoreFragment fragment;

	public CreateStoreNameEditorListener(CreateStoreFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent)
	{
		boolean result = false;
		// "Next" moves on to the address field, or shows the validation dialog when the name is empty
		if(actionId == EditorInfo.IME_ACTION_NEXT)
		{ 	
			if(view.getText() == null || view.getText().toString().isEmpty())
			{
				fragment.validateStoreForm();
			}
			else
			{
				fragment.addressEdit.requestFocus();
			}
			
			
			result = true;
		}
		
		return result;
	}
	
}
