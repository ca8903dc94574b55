/*
 * The no-reposition choice goes straight to validity. It forwards the limit plus an explicit
 * reposition type 0 and value -1, which buildPlafondRule counts as limited without reposition.
 */
package app.plafond.wizard;

import android.os.Bundle;
import android.view.View;

public class WithoutRepositionListener implements View.OnClickListener {
	public final PlafondRepositionFragment fragment;

	public WithoutRepositionListener(PlafondRepositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.nextStep = new PlafondValidityFragment();
		Bundle args = new Bundle();
		args.putInt("plafond_limit_type", fragment.limitType);
		args.putLong("plafond_limit", fragment.limitValue);
		args.putInt("plafond_reposition_type", 0);
		args.putLong("plafond_reposition", -1);
		fragment.nextStep.setArguments(args);
		fragment.replaceStep(fragment.nextStep);
	}
}
