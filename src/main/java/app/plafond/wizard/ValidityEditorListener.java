/*
 * Lets the keyboard's Done action submit the typed day count.
 */
package app.plafond.wizard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class ValidityEditorListener implements TextView.OnEditorActionListener {
    private final PlafondValidityFragment fragment;

    public ValidityEditorListener(PlafondValidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is consumed: the keyboard is hidden and the input saved. Returning false
        // leaves every other action to its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard(v);
            PlafondValidityFragment.saveValidityInput(fragment);
            return true;
        }
        return false;
    }
}
