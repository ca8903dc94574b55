/*
 * Fills a two-value comparison widget with the terminal sales of two aggregators, read from a
 * reply stored in the dashboard cache under the key in this fragment's arguments. Records are
 * picked by a case-insensitive prefix match on the aggregator name. Their credits become the two
 * amounts, and each amount's share of their sum is shown as a rounded percentage. If the reply is
 * missing or not OK, a grey empty widget and a no-data message appear, but only once the request
 * has failed.
 */
package app.dashboard.fragments;

import android.view.View;

import app.seller.report.AppContext;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.SalesAggregationRecord;
import wit.sire.mSeller.common.model.StatusCode;
import wit.sire.mSeller.common.protocol.response.SalesDistributionReply;

/** Dashboard item comparing the terminal sales of the two aggregators. */
public class SalesComparisonFragment extends ValuesComparisonFragment {

    @Override
    public void bindData() {

        String cacheKey = getArguments().getString("cacheKey");

        // The cache is reached through the application object, so AppContext.instance must be an
        // MManager for this cast to succeed.
        MManager storeClient = (MManager) AppContext.instance;

        SalesDistributionReply degradedSalesReply =
                (SalesDistributionReply) storeClient.getDashboardCache().get(cacheKey);

        if (degradedSalesReply != null && degradedSalesReply.getStatusCode() == StatusCode.OK) {

            String tecTitle = getResources().getString(R.string.tecTitleStr);
            String mSellerTitle = getResources().getString(R.string.mSellerTitleStr);

            String tecAggregatorName = getResources().getString(R.string.tecAggregatorNameStr);
            String mSellerAggregatorName = getResources().getString(R.string.mSellerAggregatorNameStr);
            hideSpinner(view);

            double tecAmount = 0.0f;
            double mSellerAmount = 0.0f;

            int i = 0;
            // The scan ends early once both amounts are non-zero. While it continues, a later
            // matching record replaces the amount taken from an earlier one.
            while (i < degradedSalesReply.getRecord().size() && (tecAmount == 0.0 || mSellerAmount == 0.0)) {

                SalesAggregationRecord record = (SalesAggregationRecord) degradedSalesReply.getRecord().get(i);

                if (record.getAggregatorName().toLowerCase().startsWith(tecAggregatorName.toLowerCase())) {
                    tecAmount = ((SalesAggregationRecord) degradedSalesReply.getRecord().get(i)).getRecord()
                            .getCredit().getFormattedCredit();
                } else if (record.getAggregatorName().toLowerCase().startsWith(mSellerAggregatorName.toLowerCase())) {
                    mSellerAmount = ((SalesAggregationRecord) degradedSalesReply.getRecord().get(i)).getRecord()
                            .getCredit().getFormattedCredit();
                }
                i++;
            }

            double tecPercent = 0.0f;
            double mSellerPercent = 0.0f;

            // This guard leaves both percentages at 0 when both amounts are zero, so there is no
            // division by zero. Example: tec 300 and mSeller 100 give 75 and 25, shown as "75%"
            // and "25%". Amounts 2 and 1 give 66.67 and 33.33, which round to 67 and 33.
            if (tecAmount != 0.0 || mSellerAmount != 0.0) {

                tecPercent = tecAmount / (mSellerAmount + tecAmount) * 100.0;
                mSellerPercent = mSellerAmount / (mSellerAmount + tecAmount) * 100.0;

            }

            showValuesComparison(getString(R.string.terminalSalesTitleStr), R.drawable.dashboard_graph_marker_blue,
                    mSellerTitle, mSellerAmount, mSellerAmount, R.drawable.dashboard_graph_marker_orange,
                    tecTitle, tecAmount, tecAmount, Math.round(mSellerPercent) + "%", Math.round(tecPercent) + "%",
                    "",
                    view.getResources().getColor(R.color.dashboard_blue),
                    view.getResources().getColor(R.color.dashboard_orange));

        } else {

            // When the reply is absent or not OK and the request has not failed, nothing changes
            // here, so the spinner is left as it is.
            if (isRequestFailed()) {

                showValuesComparison(getString(R.string.terminalSalesTitleStr), R.drawable.dashboard_graph_marker_blue,
                        "", null, null, R.drawable.dashboard_graph_marker_orange,
                        "", null, null, null, null, null,
                        view.getResources().getColor(R.color.dashboard_grey),
                        view.getResources().getColor(R.color.dashboard_grey));

                hideSpinner(view);
                view.findViewById(R.id.defaultNoValuesComparisonDataMessage).setVisibility(View.VISIBLE);
            }

        }

    }

}
