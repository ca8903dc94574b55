/*
 * Continue button of the limit step. It leaves validation and navigation to submitLimit.
 */
package app.plafond.wizard;

import android.view.View;

public class LimitContinueListener implements View.OnClickListener {
	public final PlafondLimitFragment fragment;

	public LimitContinueListener(PlafondLimitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitLimit();
	}
}
