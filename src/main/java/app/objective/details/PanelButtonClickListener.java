/*
 * Handles the add-objective button: unless the panel is busy, it locks input, selects the button
 * and opens the create form.
 */
package app.objective.details;

import android.view.View;

public class PanelButtonClickListener implements View.OnClickListener {
	public final ObjectivesPanelFragment panel;
	
	public PanelButtonClickListener(ObjectivesPanelFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if(panel.isBusy())
			return;
		
		panel.lockInput();
		panel.selectButton(v);
		panel.openCreateObjective();
	}
}
