/*
 * Handles the keyboard Next action on the name field of the creation form. An empty name runs
 * validateForm to show the missing-field dialog; otherwise focus moves to the NIF field.
 */
package app.seller.plafond.edit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class NameFieldEditorListener implements TextView.OnEditorActionListener {
    public final CreateSubAgentFragment owner;

    public NameFieldEditorListener(CreateSubAgentFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // This emptiness test does not trim, unlike validateForm, so a name made of spaces
            // still moves focus on.
            if (v.getText() == null || v.getText().toString().isEmpty()) {
                owner.validateForm();
            } else {
                owner.nifInput.requestFocus();
            }
            return true;
        }
        return false;
    }
}
