/*
 * Builds the product-sales comparison from a cached sales distribution reply. It takes the refills
 * and vouchers credits from the aggregation records, turns them into rounded percentage shares and
 * passes both to the inherited showValuesComparison. Only a reply with an OK status is drawn. A
 * failed request clears the chart to grey and shows the no-data message.
 */
package app.dashboard.fragments;

import android.view.View;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.SalesAggregationRecord;
import wit.sire.mSeller.common.model.StatusCode;
import wit.sire.mSeller.common.protocol.response.SalesDistributionReply;
import app.seller.report.AppContext;
import app.common.Helpers;

/**
 * This fragment represents the charts drawn on the Product Sales tab
 */
public class SalesDistributionFragment extends ValuesComparisonFragment {
	
	@Override
	public void bindData() {
		String cacheKey = getArguments().getString("cacheKey");

		SalesDistributionReply report = (SalesDistributionReply) ((MManager) AppContext.instance).getDashboardCache().get(cacheKey);

		double refillsCredit, vouchersCredit, refillsPercentage, vouchersPercentage;
		
		int green, orange;
		green = R.drawable.dashboard_graph_marker_green;
		orange = R.drawable.dashboard_graph_marker_orange;
		
		// A reply with a non-OK status is handled like a missing reply.
		if (report != null && report.getStatusCode() == StatusCode.OK){
			String refills = getResources().getString(R.string.refillsTitleStr);
			String vouchers = getResources().getString(R.string.vouchersTitleStr);
							
			String refillsAggregatorName = getResources().getString(R.string.refillsAggregatorNameStr);
			String vouchersAggregatorName = getResources().getString(R.string.vouchersAggregatorNameStr);
				
			hideSpinner(view);
						
			refillsCredit = 0d;
			vouchersCredit = 0d;
					
			for (int i=0; i<report.getRecord().size(); i++){
				// Stops once both credits are non-zero; until then, a later matching record
				// overwrites an earlier credit.
				if (refillsCredit != 0 && vouchersCredit != 0)
					break;
				
				SalesAggregationRecord aggregationRecord = report.getRecord().get(i);
				
				// Matching is a case-insensitive prefix test of the record's aggregator name
				// against the localized aggregator names.
				if (aggregationRecord.getAggregatorName().toLowerCase().startsWith(refillsAggregatorName.toLowerCase())){
					refillsCredit = report.getRecord().get(i).getRecord().getCredit().getFormattedCredit();
				}
				else if (aggregationRecord.getAggregatorName().toLowerCase().startsWith(vouchersAggregatorName.toLowerCase())){
					vouchersCredit = report.getRecord().get(i).getRecord().getCredit().getFormattedCredit();
				}
			}
			
			// For example, refills 300 and vouchers 100 give 75% and 25%, and refills 300 with
			// vouchers 0 give 100% and 0%. When both are zero, each share is 0% instead of
			// dividing by zero.
			refillsPercentage = (refillsCredit == 0d && vouchersCredit == 0d ? 0d : refillsCredit / (refillsCredit + vouchersCredit) * 100);
			vouchersPercentage = (refillsCredit == 0d && vouchersCredit == 0d ? 0d : vouchersCredit / (refillsCredit + vouchersCredit) * 100);
	
			// Each credit is passed twice, and the percentages are rounded to whole numbers by
			// Math.round, so 66.7 shows as "67%".
			showValuesComparison(
					getString(R.string.productSalesTitleStr), 
					green, 
					refills,
					refillsCredit,
					refillsCredit,
					orange,
					vouchers,
					vouchersCredit,
					vouchersCredit,
					new StringBuilder(Math.round(refillsPercentage) + "%").toString(),
					new StringBuilder(Math.round(vouchersPercentage) + "%").toString(),
					"",
					Helpers.getColor(view, R.color.dashboard_green),
					Helpers.getColor(view, R.color.dashboard_orange));
		}
		else {
			if (isRequestFailed()){
				clearChart();
				clearChart();
				
				View defaultNoValuesMsg = view.findViewById(R.id.defaultNoValuesComparisonDataMessage);
				defaultNoValuesMsg.setVisibility(View.VISIBLE);
			}
		}		
	}

	/**
	 * Resets the chart to empty, with blank legend texts, null values and grey colours on both
	 * sides, then hides the spinner.
	 */
	public void clearChart(){
		int orange = R.drawable.dashboard_graph_marker_orange;
		int green = R.drawable.dashboard_graph_marker_green;
		
		showValuesComparison(
				getString(R.string.productSalesTitleStr), 
				green, 
				"",
				null,
				null,
				orange,
				"",
				null,
				null,
				null,
				null,
				null,
				Helpers.getColor(view, R.color.dashboard_grey),
				Helpers.getColor(view, R.color.dashboard_grey));
		
		hideSpinner(view);
	}
}
