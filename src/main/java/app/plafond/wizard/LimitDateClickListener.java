/*
 * Switches the validity step to limit-date input. It records validity type 1, swaps the choice
 * buttons for the input view, hides the day-count box and shows the Continue and Back bar.
 */
package app.plafond.wizard;

import android.view.View;

import wit.sire.mManager.R;

public class LimitDateClickListener implements View.OnClickListener {
    private final PlafondValidityFragment fragment;

    public LimitDateClickListener(PlafondValidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.validityType = 1;
        fragment.buttonsView.setVisibility(View.INVISIBLE);
        fragment.inputView.setVisibility(View.VISIBLE);
        fragment.defineValidityLabel.setText(fragment.getString(R.string.define_reposition_limit_date));
        fragment.validityBox.setVisibility(View.GONE);
        fragment.bottomBar.setVisibility(View.VISIBLE);
    }
}
