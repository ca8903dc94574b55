/*
 * Closes the soft keyboard when the done key is pressed in the picker's search field. It reaches
 * the input method service through the fragment's activity and hides the keyboard for the window
 * of the edited view.
 */
package app.spinner.picker;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Listener for the search text that hides the keyboard on the done action.
 */
public class HideKeyboardListener implements TextView.OnEditorActionListener {
    public final PickerFragment fragment;

    public HideKeyboardListener(PickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            //hide keyboard
            InputMethodManager inputManager = (InputMethodManager) fragment.getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Returning true marks the done action as handled, so the default done handling does
            // not also run.
            return true;
        } else {
            // Every other action is left to the default handling.
            return false;
        }
    }
}
