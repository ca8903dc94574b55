/*
 * Draws the objectives comparison from a cached global-objective reply, showing sales against the
 * established objective with an accomplishment label. A failed request draws empty grey bars and
 * shows the no-data message, while a missing reply without failure leaves the spinner running.
 */
package app.dashboard.fragments;

import android.view.View;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.protocol.response.SalesGlobalObjectiveReply;
import app.seller.report.AppContext;
import app.common.Helpers;

/**
 * This fragment represents the charts drawn on the Objectives tab
 */
public class SalesObjectivesFragment extends ValuesComparisonFragment{

	@Override
	public void bindData() {
		String cacheKey = getArguments().getString("cacheKey");

		SalesGlobalObjectiveReply report = (SalesGlobalObjectiveReply) ((MManager) AppContext.instance).getDashboardCache().get(cacheKey);

		double totalSales, established, percentageAccomplish;
		
		int orangeId, grayId;
		grayId = R.drawable.dashboard_graph_marker_gray;
		orangeId = R.drawable.dashboard_graph_marker_orange;
		
		if (report != null){
			totalSales = report.getSalesCreditValue().getFormattedCredit();
			established = report.getObjectiveCreditValue().getFormattedCredit();
			percentageAccomplish = report.getAccomplishmentDegree();
			
			hideSpinner(view);

			// The second bar value is the part of the objective not yet reached: objective 1000
			// with sales 700 gives 300, and sales of 1200 give 0. Up to 100 the label is rounded,
			// so 72.6 shows "73%"; anything above shows "+100%".
			showValuesComparison(
					getString(R.string.objectivesTitleStr), 
					orangeId, 
					getString(R.string.totalSalesStr),
					totalSales,
					totalSales,
					grayId,
					getString(R.string.objectivesEstablishedStr),
					established,
					(established - totalSales) > 0 ? (established - totalSales) : 0,
					"",
					"",
					(percentageAccomplish <= 100.0 ? Math.round(percentageAccomplish) : "+100" )+ "%",
					Helpers.getColor(view, R.color.dashboard_orange),
					Helpers.getColor(view, R.color.dashboard_grey)
					);
		}
		else {
			if (isRequestFailed()){
				showValuesComparison(
						getString(R.string.objectivesTitleStr), 
						orangeId, 
						getString(R.string.totalSalesStr),
						null,
						null,
						grayId,
						getString(R.string.objectivesEstablishedStr),
						null,
						null,
						null,
						null,
						null,
						Helpers.getColor(view, R.color.dashboard_grey),
						Helpers.getColor(view, R.color.dashboard_grey)
						);
				
				hideSpinner(view);
				
				View defaultNoValuesMsg = view.findViewById(R.id.defaultNoValuesComparisonDataMessage);
				defaultNoValuesMsg.setVisibility(View.VISIBLE);
			}
		}		
	}
}
