/*
 * When edit is clicked, opens ObjectiveEditFragment as a child of the details fragment for the
 * objective that fragment is showing.
 */
package app.objective.details;

import android.os.Bundle;
import android.view.View;

import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.SalesObjectiveRecord;

public class EditObjectiveClickListener implements View.OnClickListener {
	public final ObjectiveDetailsFragment detailFragment;

	public EditObjectiveClickListener(ObjectiveDetailsFragment detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public void onClick(View v) {
		EntityTypes entityType = detailFragment.entityType;
		long entityId = detailFragment.entityId;
		SalesObjectiveRecord objective = detailFragment.objective;
		ObjectiveEditFragment editFragment = new ObjectiveEditFragment();
		Bundle args = new Bundle();
		// These keys are the ones ObjectiveEditFragment.onCreate reads. Because the record is
		// present, the edit fragment sets hasRecord and pre-fills its form in edit mode.
		args.putLong("entityId", entityId);
		args.putInt("entityType", entityType.getCode());
		args.putSerializable("salesObjectiveRecord", objective);
		editFragment.setArguments(args);
		detailFragment.showChildFragment(editFragment);
	}
}
