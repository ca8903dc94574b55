/*
 * loadObjectives attaches this listener to each objective button. A click marks that button as
 * selected in the panel and opens ObjectiveDetailsFragment for the button's record.
 */
package app.objective.details;

import android.os.Bundle;
import android.view.View;

import wit.sire.mSeller.common.model.SalesObjectiveRecord;

public class ObjectiveButtonClickListener implements View.OnClickListener {
	public final ObjectivesPanelFragment panel;
	public final SalesObjectiveRecord objectiveRecord;
	
	public ObjectiveButtonClickListener(ObjectivesPanelFragment panel,
			SalesObjectiveRecord objectiveRecord) {
		this.panel = panel;
		this.objectiveRecord = objectiveRecord;
	}

	@Override
	public void onClick(View v) {
		// selectButton also copies the button's Long tag, which is the objective id, into the
		// panel's selectedObjectiveId.
		panel.selectButton(v);
		Bundle args = new Bundle();
		args.putSerializable("salesObjectiveRecord", objectiveRecord);
		// The entity id and type are read from the panel when the button is clicked.
		args.putLong("entityId", panel.entityId);
		args.putInt("entityType", panel.entityType.getCode());
		ObjectiveDetailsFragment detailsFragment = new ObjectiveDetailsFragment();
		detailsFragment.setArguments(args);
		panel.showChildFragment(detailsFragment);
	}
}
