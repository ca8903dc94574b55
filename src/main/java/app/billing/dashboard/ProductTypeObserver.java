/*
 * Passes the product type view model's loading and error LiveData on to a ProductTypeFragment,
 * choosing its reaction by the type set at construction. Type 0 shows the spinner for true and
 * hides it for false. Type 1, on a true error flag, draws three value-less placeholder entries in
 * blue, orange and green and hides the spinner.
 */
package app.billing.dashboard;

import androidx.lifecycle.Observer;

import wit.sire.mManager.R;

public final class ProductTypeObserver<T> implements Observer<T> {
    public final int type;
    /**
     * Cast to ProductTypeFragment on every update, so it must be one.
     */
    public final Object target;

    public ProductTypeObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                Boolean failed = (Boolean) t;
                // A false error flag is ignored.
                if (failed.booleanValue()) {
                    ProductTypeFragment productTypeFragment = (ProductTypeFragment) this.target;
                    productTypeFragment.populateComparison(productTypeFragment.getString(R.string.productSalesTitleStr),
                        new BillingValuesComparisonFragment.BillingValueElement(R.color.dashboard_blue, R.drawable.dashboard_graph_marker_blue),
                        new BillingValuesComparisonFragment.BillingValueElement(R.color.dashboard_orange, R.drawable.dashboard_graph_marker_orange),
                        new BillingValuesComparisonFragment.BillingValueElement(R.color.dashboard_green, R.drawable.dashboard_graph_marker_green));
                    productTypeFragment.hideSpinner(productTypeFragment.rootView);
                }
            } else {
                // Any type other than 0 or 1 makes the first update end in a NullPointerException
                // from throw null.
                throw null;
            }
        } else if (((Boolean) t).booleanValue()) {
            ProductTypeFragment productTypeFragment = (ProductTypeFragment) this.target;
            productTypeFragment.showSpinner(productTypeFragment.rootView);
        } else {
            ProductTypeFragment productTypeFragment = (ProductTypeFragment) this.target;
            productTypeFragment.hideSpinner(productTypeFragment.rootView);
        }
    }
}
