/*
 * Handles the no-validity choice by setting validity type 0 and going straight to the confirmation
 * dialog, with no input step.
 */
package app.plafond.wizard;

import android.view.View;

public class WithoutValidityClickListener implements View.OnClickListener {
    private final PlafondValidityFragment fragment;

    public WithoutValidityClickListener(PlafondValidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.validityType = 0;
        fragment.showConfirmDialog();
    }
}
