/*
 * Opens the limit step of the wizard in place of the current step and disables the step-one
 * button.
 */
package app.plafond.wizard;

import android.os.Bundle;
import android.view.View;

public class LimitStepListener implements View.OnClickListener {
    private final PlafondValidityFragment fragment;

    public LimitStepListener(PlafondValidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stepFragment = new PlafondLimitFragment();
        Bundle args = new Bundle();
        args.putInt("plafond_limit_type", fragment.limitType);
        args.putLong("plafond_limit", fragment.limitValue);
        fragment.replaceStep(fragment.stepFragment);
        // A disabled button ignores further taps until onCreateView enables it again.
        fragment.step1Button.setEnabled(false);
    }
}
