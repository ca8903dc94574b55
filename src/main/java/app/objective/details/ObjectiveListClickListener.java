/*
 * On click, locks the objectives panel's input unless it is already busy, selects the panel's
 * first button and opens the create-objective screen.
 */
package app.objective.details;

import android.view.View;

public class ObjectiveListClickListener implements View.OnClickListener {

	public final ObjectiveEditFragment fragment;

	public ObjectiveListClickListener(ObjectiveEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ObjectivesPanelFragment panel = fragment.getManagementFragment().buttonsFragment;

		if (!panel.isBusy())
			panel.lockInput();

		panel.selectButton(panel.panelButtons.get(0));
		panel.openCreateObjective();
	}

}
