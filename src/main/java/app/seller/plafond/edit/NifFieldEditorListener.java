/*
 * Handles the keyboard Next action on the NIF field of the creation form. An empty NIF runs
 * validateForm to show the missing-field dialog; otherwise focus moves to the address field.
 */
package app.seller.plafond.edit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class NifFieldEditorListener implements TextView.OnEditorActionListener {
    public final CreateSubAgentFragment owner;

    public NifFieldEditorListener(CreateSubAgentFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Returning true below consumes Next in both cases. Other actions return false and
            // keep their default handling.
            if (v.getText() == null || v.getText().toString().isEmpty()) {
                owner.validateForm();
            } else {
                owner.addressInput.requestFocus();
            }
            return true;
        }
        return false;
    }
}
