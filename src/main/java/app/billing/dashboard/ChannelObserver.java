/*
 * Routes LiveData updates from the payment channel view model to a PaymentChannelFragment,
 * choosing its reaction by the integer given at construction. Type 0 reads the value as a loading
 * flag and shows or hides the spinner. Type 1 reads it as an error flag and, when true, fills the
 * comparison with value-less placeholder entries before hiding the spinner.
 */
package app.billing.dashboard;

import androidx.lifecycle.Observer;

import wit.sire.mManager.R;

public final class ChannelObserver<T> implements Observer<T> {
    public final int type;
    /**
     * Cast to PaymentChannelFragment on every update, so it must be one.
     */
    public final Object target;

    public ChannelObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.type;
        // Only types 0 and 1 are handled; any other type makes the first update end in a
        // NullPointerException from throw null.
        if (i != 0) {
            if (i == 1) {
                Boolean failed = (Boolean) t;
                // A false error flag does nothing, so the spinner and chart stay as they are.
                if (failed.booleanValue()) {
                    PaymentChannelFragment paymentChannelFragment = (PaymentChannelFragment) this.target;
                    paymentChannelFragment.populateComparison(paymentChannelFragment.getString(R.string.paymentChannelTitleStr),
                        new BillingValuesComparisonFragment.BillingValueElement(R.color.dashboard_blue, R.drawable.dashboard_graph_marker_blue),
                        new BillingValuesComparisonFragment.BillingValueElement(R.color.dashboard_orange, R.drawable.dashboard_graph_marker_orange),
                        new BillingValuesComparisonFragment.BillingValueElement(R.color.dashboard_green, R.drawable.dashboard_graph_marker_green));
                    paymentChannelFragment.hideSpinner(paymentChannelFragment.rootView);
                }
            } else {
                throw null;
            }
        } else if (((Boolean) t).booleanValue()) {
            PaymentChannelFragment paymentChannelFragment = (PaymentChannelFragment) this.target;
            paymentChannelFragment.showSpinner(paymentChannelFragment.rootView);
        } else {
            PaymentChannelFragment paymentChannelFragment = (PaymentChannelFragment) this.target;
            paymentChannelFragment.hideSpinner(paymentChannelFragment.rootView);
        }
    }
}
