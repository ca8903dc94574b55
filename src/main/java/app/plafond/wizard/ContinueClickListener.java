/*
 * Continue button handler that passes the entered validity to saveValidityInput, which parses it
 * and opens the confirmation dialog.
 */
package app.plafond.wizard;

import android.view.View;

public class ContinueClickListener implements View.OnClickListener {
    private final PlafondValidityFragment fragment;

    public ContinueClickListener(PlafondValidityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PlafondValidityFragment.saveValidityInput(fragment);
    }
}
