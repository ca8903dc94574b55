/*
 * Handles the keyboard action on the address field of the sub-agent creation form. The Next action
 * submits the whole form, since the address comes last after name and NIF.
 */
package app.seller.plafond.edit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class AddressFieldEditorListener implements TextView.OnEditorActionListener {
    public final CreateSubAgentFragment owner;

    public AddressFieldEditorListener(CreateSubAgentFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes Next. Any other action returns false and keeps its default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            owner.submit();
            return true;
        }
        return false;
    }
}
