/*
 * Switches the limit step from the choice buttons to numeric input. It shows the field with
 * keyboard and focus, reveals continue, and enables the start button that ReturnToChoiceListener
 * uses to go back.
 */
package app.plafond.wizard;

import android.view.View;

public class LimitChoiceListener implements View.OnClickListener {
	public final PlafondLimitFragment fragment;

	public LimitChoiceListener(PlafondLimitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startButton.setEnabled(true);
		fragment.buttonsView.setVisibility(View.INVISIBLE);
		fragment.inputView.setVisibility(View.VISIBLE);
		fragment.toggleKeyboard(fragment.inputView);
		fragment.limitInput.requestFocus();
		fragment.continueButton.setVisibility(View.VISIBLE);
	}
}
