/*
 * Switches the validity step to day-count input. It records validity type 1, shows the number
 * input, opens the keyboard and moves focus into the box.
 */
package app.plafond.wizard;

import android.view.View;

import wit.sire.mManager.R;

public class ValidityDaysClickListener implements View.OnClickListener {
    private final PlafondValidityFragment fragment;

    public ValidityDaysClickListener(PlafondValidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.validityType = 1;
        fragment.defineValidityLabel.setText(fragment.getString(
                R.string.with_repostition_limitdate, fragment.getString(R.string.days)));
        fragment.buttonsView.setVisibility(View.INVISIBLE);
        fragment.inputView.setVisibility(View.VISIBLE);
        fragment.toggleKeyboard(fragment.inputView);
        fragment.validityBox.requestFocus();
        // Also hides the date picker, which leaves the text box as the only input.
        fragment.datePicker.setVisibility(View.GONE);
        fragment.bottomBar.setVisibility(View.VISIBLE);
    }
}
