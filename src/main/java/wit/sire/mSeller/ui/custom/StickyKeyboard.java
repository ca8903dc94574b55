/*
 * EditText that adds an AllowedCharsFilter after any filters it already has. When placed in an
 * Activity, it consumes the back key's release before the input method receives it.
 */
package wit.sire.mSeller.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import app.seller.report.AllowedCharsFilter;
import app.seller.report.AppContext;

import java.util.Arrays;

public class StickyKeyboard extends EditText {


	/**
	 * Stays null when the context is not an Activity, and then back-key handling is left to the
	 * default path.
	 */
	public Activity activity;

	public StickyKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupStickyKeyboard(context);
	}

	private void setupStickyKeyboard(Context context) {

		// Setup is skipped in the layout editor preview.
		if (!isInEditMode()) {
			if (context instanceof Activity) {
				activity = (Activity) context;
			}

			InputFilter[] currentInputFilters = getFilters();
			int newFilterIndex = currentInputFilters.length;
			// The array grows by one so existing filters, such as a length limit from XML, are
			// kept. The new filter goes last, for example at index 1 after one existing filter.
			currentInputFilters = Arrays.copyOf(currentInputFilters, currentInputFilters.length + 1);
			currentInputFilters[newFilterIndex] = new AllowedCharsFilter(AppContext.instance);
			setFilters(currentInputFilters);
		}
	}

	@Override
	public boolean onKeyShortcut(int keyCode, KeyEvent event) {
		event.getKeyCode();
		return super.onKeyShortcut(keyCode, event);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		event.getAction();
		if (activity != null) {
			// Hardware back button on Android.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					// Returning true swallows the release, so it never reaches the input method.
					return true;
				}
			}
		}

		// Every other key, and the back key's press, goes through dispatchKeyEvent.
		return super.dispatchKeyEvent(event);
	}


}
