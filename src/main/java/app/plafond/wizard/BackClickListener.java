/*
 * Returns the validity step from an input view to the choice buttons, hiding the input and making
 * the bottom bar invisible rather than gone.
 */
package app.plafond.wizard;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    private final PlafondValidityFragment fragment;

    public BackClickListener(PlafondValidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.buttonsView.setVisibility(View.VISIBLE);
        fragment.inputView.setVisibility(View.GONE);
        fragment.bottomBar.setVisibility(View.INVISIBLE);
    }
}
