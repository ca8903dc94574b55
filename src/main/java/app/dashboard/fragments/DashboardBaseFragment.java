package app.dashboard.fragments;

import android.os.Bundle;
import android.view.View;

import app.ui.base.BaseFragment;

/**
 *
 * Base code for dashboard charts
 *
 */
public abstract class DashboardBaseFragment extends BaseFragment{

    public View view;

    /**
     * Period flags. SalesEvolutionFragment fills these from its arguments.
     */
    public boolean currentDay = false;
    public boolean lastWeek = false;
    public boolean lastMonth = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	public abstract void bindData();

    /**
     * Checks if the request for the chart's data failed
     * @return true if the request failed, false otherwise
     */
    public boolean isRequestFailed() {
        // This requires the arguments bundle to be set. A missing key counts as not failed, so
        // subclasses keep the spinner showing.
        return getArguments().getBoolean("failed_request", false);
    }

}
