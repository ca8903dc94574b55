/*
 * Wraps an inflated dashboard_billing_three_values_comparison_fragment layout and looks up its
 * views once, so callers reach them as fields instead of calling findViewById again. inflate
 * builds the view tree and hands its root LinearLayout to the constructor. The constructor then
 * finds a title, a no-data message, a chart holder, an info section and three icon, title and
 * value triples under it. getRoot returns that same root for a fragment to display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import wit.sire.mManager.R;

/**
 * Views of dashboard_billing_three_values_comparison_fragment.
 */
public final class DashboardBillingThreeValuesComparisonFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView billingValuesComparisonTitle;
    @NonNull
    public final TextView defaultNoValuesComparisonDataMessage;
    @NonNull
    public final FrameLayout billingDoughnutChartHolder;
    @NonNull
    public final LinearLayout billingElementsInfo;
    @NonNull
    public final ImageView billingFirstElementIcon;
    @NonNull
    public final TextView billingFirstElementTitle;
    @NonNull
    public final TextView billingFirstElementValue;
    @NonNull
    public final ImageView billingSecondElementIcon;
    @NonNull
    public final TextView billingSecondElementTitle;
    @NonNull
    public final TextView billingSecondElementValue;
    @NonNull
    public final ImageView billingThirdElementIcon;
    @NonNull
    public final TextView billingThirdElementTitle;
    @NonNull
    public final TextView billingThirdElementValue;

    /**
     * Lookups search the whole tree under root, so each id should appear once in the layout;
     * otherwise the first view found with that id is taken.
     */
    public DashboardBillingThreeValuesComparisonFragmentBinding(@NonNull LinearLayout root) {
        this.root = root;
        // Each cast must match the view type declared in the layout, or construction throws
        // ClassCastException.
        this.billingValuesComparisonTitle = (TextView) root.findViewById(R.id.billingValuesComparisonTitle);
        this.defaultNoValuesComparisonDataMessage = (TextView) root.findViewById(R.id.defaultNoValuesComparisonDataMessage);
        this.billingDoughnutChartHolder = (FrameLayout) root.findViewById(R.id.billingDoughnutChartHolder);
        this.billingElementsInfo = (LinearLayout) root.findViewById(R.id.billingElementsInfo);
        this.billingFirstElementIcon = (ImageView) root.findViewById(R.id.billingFirstElementIcon);
        this.billingFirstElementTitle = (TextView) root.findViewById(R.id.billingFirstElementTitle);
        this.billingFirstElementValue = (TextView) root.findViewById(R.id.billingFirstElementValue);
        this.billingSecondElementIcon = (ImageView) root.findViewById(R.id.billingSecondElementIcon);
        this.billingSecondElementTitle = (TextView) root.findViewById(R.id.billingSecondElementTitle);
        this.billingSecondElementValue = (TextView) root.findViewById(R.id.billingSecondElementValue);
        this.billingThirdElementIcon = (ImageView) root.findViewById(R.id.billingThirdElementIcon);
        this.billingThirdElementTitle = (TextView) root.findViewById(R.id.billingThirdElementTitle);
        this.billingThirdElementValue = (TextView) root.findViewById(R.id.billingThirdElementValue);
    }

    @NonNull
    public static DashboardBillingThreeValuesComparisonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, whereas true would
        // return the parent instead. Passing parent still gives the root layout params generated
        // by that parent.
        View view = inflater.inflate(R.layout.dashboard_billing_three_values_comparison_fragment, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's top element must be a LinearLayout for this cast to succeed.
        return new DashboardBillingThreeValuesComparisonFragmentBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
