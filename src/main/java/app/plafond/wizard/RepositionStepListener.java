/*
 * Opens the reposition step in place of the validity step, or the limit step when no limit is set,
 * then disables the step-two button.
 */
package app.plafond.wizard;

import android.os.Bundle;
import android.view.View;

public class RepositionStepListener implements View.OnClickListener {
    private final PlafondValidityFragment fragment;

    public RepositionStepListener(PlafondValidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // With limitType 0 the limit step opens, without arguments.
        if (fragment.limitType == 0) {
            fragment.stepFragment = new PlafondLimitFragment();
        } else {
            // The current reposition and limit choices are passed to the reposition step as its
            // arguments.
            args.putInt("plafond_reposition_type", fragment.repositionType);
            args.putLong("plafond_reposition", fragment.repositionValue);
            args.putInt("plafond_limit_type", fragment.limitType);
            args.putLong("plafond_limit", fragment.limitValue);
            fragment.stepFragment = new PlafondRepositionFragment();
            fragment.stepFragment.setArguments(args);
        }
        fragment.replaceStep(fragment.stepFragment);
        fragment.step2Button.setEnabled(false);
    }
}
