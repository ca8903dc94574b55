/*
 * Back button of the reposition input. It brings back the choice buttons and hides the input and
 * the bottom bar that WithRepositionListener showed.
 */
package app.plafond.wizard;

import android.view.View;

public class RepositionBackListener implements View.OnClickListener {
	public final PlafondRepositionFragment fragment;

	public RepositionBackListener(PlafondRepositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.buttonsView.setVisibility(View.VISIBLE);
		fragment.inputView.setVisibility(View.INVISIBLE);
		fragment.bottomBar.setVisibility(View.INVISIBLE);
	}
}
