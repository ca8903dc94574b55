/*
 * Shows the reposition input. The choice buttons hide and the field is cleared, so an earlier
 * entry is not resubmitted. The label asks for a period in days, and the bottom bar appears.
 */
package app.plafond.wizard;

import android.view.View;

import wit.sire.mManager.R;

public class WithRepositionListener implements View.OnClickListener {
	public final PlafondRepositionFragment fragment;

	public WithRepositionListener(PlafondRepositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.buttonsView.setVisibility(View.INVISIBLE);
		fragment.repositionInput.setText("");
		fragment.inputView.setVisibility(View.VISIBLE);
		fragment.toggleKeyboard(fragment.inputView);
		fragment.repositionInput.requestFocus();
		fragment.repositionPeriodLabel.setText(fragment.getString(R.string.define_reposition_period, fragment.getString(R.string.days)));
		fragment.repositionInput.requestFocus();
		fragment.bottomBar.setVisibility(View.VISIBLE);

	}
}
