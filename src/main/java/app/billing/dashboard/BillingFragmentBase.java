/*
 * Abstract base for billing dashboard fragments: holds the period flags and the root view
 * subclasses inflate, reads the failed-request flag from the arguments, and requires a loadData
 * implementation.
 */
package app.billing.dashboard;

import android.os.Bundle;
import android.view.View;

import app.ui.base.BaseFragment;

public abstract class BillingFragmentBase extends BaseFragment {

	public boolean currentDay = false;
	public boolean lastWeek = false;
	public boolean lastMonth = false;
	public View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public boolean isRequestFailed() {
		return this.getArguments().getBoolean("failed_request", false );
	}

	public abstract void loadData();

}
