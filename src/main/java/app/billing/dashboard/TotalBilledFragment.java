/*
 * Shows the total billed amount together with the date and amount of the last bill, read from a
 * cached balance reply stored under the "billingCacheKey" argument. onCreateView shows the spinner
 * and then calls loadData. loadData fills the views only when the reply exists and reports
 * success, and otherwise shows the no-data message once the request has failed.
 */
package app.billing.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.seller.report.AppContext;
import app.util.AppSettings;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.protocol.response.BillingSAPBalanceReply;
import wit.sire.mSeller.ui.custom.AutoAdjustTextView;

/**
 * Fragment that shows the total billed amount
 */
public class TotalBilledFragment extends BillingFragmentBase {
    @Override
    public void loadData() {
        String cacheKey = getArguments().getString("billingCacheKey");
        BillingSAPBalanceReply bdr = (BillingSAPBalanceReply) ((MManager) AppContext.instance).getDashboardCache().get(cacheKey);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.totalBilledTitle);
        AutoAdjustTextView tvValue = (AutoAdjustTextView) rootView.findViewById(R.id.totalBilledValue);
        AutoAdjustTextView tvLastUpdateDate = (AutoAdjustTextView) rootView.findViewById(R.id.totalBilledLastUpdateDate);
        AutoAdjustTextView tvLastUpdateValue = (AutoAdjustTextView) rootView.findViewById(R.id.totalBilledLastUpdateValue);
        TextView tvPlafondMessage = (TextView) rootView.findViewById(R.id.defaultNoPlafondDataMessage);

        // Builds the title from the billing system unit setting, whether or not data has arrived.
        if (tvTitle != null) {
            String systemUnit = AppSettings.SettingsLookup.getProperty("billingSystemUnit");
            tvTitle.setText(getString(R.string.totalBilledTitleStr, systemUnit));
        }

        // A reply that is present but not ok is handled the same way as a missing one.
        if (bdr != null && bdr.isOk()) {

            long total = bdr.getBilledTotal();
            String lastBillTime = bdr.getLastBillFormattedDate();
            long lastBillValue = bdr.getLastBillAmount();

            hideSpinner(rootView);
            if (tvPlafondMessage != null) {
                tvPlafondMessage.setVisibility(View.GONE);
            }

            if (tvValue != null) {
                tvValue.setVisibility(View.VISIBLE);
                tvValue.setText(NumberFormats.largeValueFormat.format(total));
            }
            if (tvLastUpdateDate != null) {
                // A non-blank date is shown and a null one shows the not-found text; a blank but
                // non-null date leaves the view's text as inflated.
                if (lastBillTime != null && lastBillTime.trim().length() > 0) {
                    tvLastUpdateDate.setText(lastBillTime);
                } else if (lastBillTime == null){
                    tvLastUpdateDate.setText(getResources().getString(R.string.noLastBuyUpdateFound));
                }
            }
            if (tvLastUpdateValue != null) {
                String monetaryUnitLabel = AppSettings.SettingsLookup.getProperty("billingSystemUnit");
                // The formatted amount is followed by a space and the unit, taken from the same
                // setting as the title.
                tvLastUpdateValue.setText(NumberFormats.largeValueFormat.format(lastBillValue) + " " + monetaryUnitLabel);
            }
        } else {
            // With no usable reply and no reported failure, the request is treated as pending and
            // the spinner is left running.
            if (isRequestFailed() && rootView != null) {
                hideSpinner(rootView);
                tvPlafondMessage.setVisibility(View.VISIBLE);
            }
        }

        rootView.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dashboard_billing_total_billed_fragment, container, false);
        showSpinner(rootView);
        loadData();

        return rootView;
    }

    @Override
    public void showSpinner(View rootView) {
        // Also hides the no-plafond message so it does not show while the spinner is running.
        super.showSpinner(rootView);
        TextView defaultMessageView = (TextView) rootView.findViewById(R.id.defaultNoPlafondDataMessage);
        defaultMessageView.setVisibility(View.GONE);
    }
}
