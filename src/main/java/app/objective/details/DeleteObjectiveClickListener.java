/*
 * When the delete button is clicked, builds a confirmation dialog on the details fragment that
 * shows the objective's sales value and type text. OK goes to DeleteObjectiveListener and Cancel
 * goes to DismissObjectiveListener, and both are given the same fragment.
 */
package app.objective.details;

import android.view.View;

import wit.sire.mManager.R;

public class DeleteObjectiveClickListener implements View.OnClickListener {
	public final ObjectiveDetailsFragment detailFragment;
	
	public DeleteObjectiveClickListener(ObjectiveDetailsFragment detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public void onClick(View v) {
		// The new dialog replaces whatever the fragment's dialog field held before, so each click
		// builds a fresh dialog.
		detailFragment.dialog = detailFragment.createDialog();
        detailFragment.dialog.setTitle(R.string.delete_objective);
    	detailFragment.dialog.showMessage(detailFragment.getString(R.string.delete_objective_desc,
    			detailFragment.objective.getSalesObjective(),
    			detailFragment.objective.getObjectiveType().getStringValue()));
    	detailFragment.dialog.setPositiveButton(R.string.ok, new DeleteObjectiveListener(detailFragment));
    	detailFragment.dialog.setNegativeButton(R.string.cancel, new DismissObjectiveListener(detailFragment));
    	detailFragment.dialog.show();
	}
}
