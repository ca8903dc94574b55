/*
 * Takes the user from the reposition step back to a new limit step, replacing the current step in
 * the shared placeholder. It then disables this fragment's step-one button.
 */
package app.plafond.wizard;

import android.os.Bundle;
import android.view.View;

public class EditRepositionListener implements View.OnClickListener {
	public final PlafondRepositionFragment fragment;

	public EditRepositionListener(PlafondRepositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.nextStep = new PlafondLimitFragment();
		Bundle args = new Bundle();
		args.putInt("plafond_limit_type", fragment.limitType);
		args.putLong("plafond_limit", fragment.limitValue);
		fragment.replaceStep(fragment.nextStep);
		fragment.stepOneButton2.setEnabled(false);
	}
}
