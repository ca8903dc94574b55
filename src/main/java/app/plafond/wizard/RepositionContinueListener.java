/*
 * Continue button of the reposition step. Validation and navigation happen in submitReposition.
 */
package app.plafond.wizard;

import android.view.View;

public class RepositionContinueListener implements View.OnClickListener {
	public final PlafondRepositionFragment fragment;

	public RepositionContinueListener(PlafondRepositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitReposition();
	}
}
