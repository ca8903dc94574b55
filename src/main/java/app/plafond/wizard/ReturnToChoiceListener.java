/*
 * Reverses LimitChoiceListener. The choice buttons return, input and continue are hidden, and the
 * start button stays disabled until the limit option is picked again.
 */
package app.plafond.wizard;

import android.view.View;

public class ReturnToChoiceListener implements View.OnClickListener {
	public final PlafondLimitFragment fragment;

	public ReturnToChoiceListener(PlafondLimitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.buttonsView.setVisibility(View.VISIBLE);
		fragment.inputView.setVisibility(View.INVISIBLE);
		fragment.continueButton.setVisibility(View.INVISIBLE);
		fragment.startButton.setEnabled(false);
	}
}
