/*
 * Lets the keyboard's Done action submit the limit, closing the keyboard first.
 */
package app.plafond.wizard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class LimitEditorActionListener implements TextView.OnEditorActionListener {
	public final PlafondLimitFragment fragment;

	public LimitEditorActionListener(PlafondLimitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only Done is consumed. Returning false for any other action leaves it to the default
		// editor handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			fragment.hideKeyboard(v);
			fragment.submitLimit();
			return true;
		}
		return false;
	}
}
