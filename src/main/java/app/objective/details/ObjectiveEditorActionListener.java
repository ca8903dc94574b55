/*
 * Hides the soft keyboard when the IME Done action fires on an objective edit field and reports
 * the event as consumed. Any other action returns false, so the default handling still runs.
 */
package app.objective.details;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class ObjectiveEditorActionListener implements TextView.OnEditorActionListener {

	public final ObjectiveEditFragment fragment;

	public ObjectiveEditorActionListener(ObjectiveEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			fragment.hideKeyboard(v);
			handled = true;
		}
		return handled;
	}

}
