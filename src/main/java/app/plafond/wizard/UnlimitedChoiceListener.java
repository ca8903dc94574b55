/*
 * The unlimited choice skips the reposition step. The validity step is opened with only limit type
 * 0, so its other fields keep their missing-key defaults.
 */
package app.plafond.wizard;

import android.os.Bundle;
import android.view.View;

public class UnlimitedChoiceListener implements View.OnClickListener {
	public final PlafondLimitFragment fragment;

	public UnlimitedChoiceListener(PlafondLimitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.nextStep = new PlafondValidityFragment();
		Bundle args = new Bundle();
		args.putInt("plafond_limit_type", 0);
		fragment.nextStep.setArguments(args);
		fragment.replaceStep(fragment.nextStep);
	}
}
