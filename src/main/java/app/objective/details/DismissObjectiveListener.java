/*
 * Closes the objective details fragment's dialog when its dismiss button is clicked and changes
 * nothing else.
 */
package app.objective.details;

import android.view.View;

public class DismissObjectiveListener implements View.OnClickListener {
	public final ObjectiveDetailsFragment detailsFragment;

	public DismissObjectiveListener(ObjectiveDetailsFragment detailsFragment) {
		this.detailsFragment = detailsFragment;
	}

	@Override
	public void onClick(View v) {
		detailsFragment.dialog.dismiss();
	}
}
