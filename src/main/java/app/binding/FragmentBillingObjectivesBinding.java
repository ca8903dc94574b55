/*
 * Holds the views of the fragment_billing_objectives layout: a title, a no-data message and a
 * chart holder. It also holds the month's current value and percentage, each inside its own
 * holder. inflate builds the tree, and the outer constructor finds the top-level views and passes
 * the element info LinearLayout to ElementsInfoBinding. ElementsInfoBinding looks up two elements,
 * each with an icon, a title, and a with-tax and a without-tax value inside separate holders.
 * Callers reach those inner views through billingElementsInfo rather than through fields of the
 * outer class.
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
 * Views of fragment_billing_objectives; the billingElementsInfo section has a binding of its own.
 */
public final class FragmentBillingObjectivesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView billingValuesComparisonTitle;
    @NonNull
    public final TextView defaultNoValuesComparisonDataMessage;
    @NonNull
    public final FrameLayout billingDoughnutChartHolder;
    @NonNull
    public final LinearLayout billingMonthObjectivesCurrentHolder;
    @NonNull
    public final TextView billingMonthObjectivesCurrentValue;
    @NonNull
    public final LinearLayout billingMonthObjectivesPercentageHolder;
    @NonNull
    public final TextView billingMonthObjectivesPercentage;
    @NonNull
    public final ElementsInfoBinding billingElementsInfo;

    /**
     * Searches only under the section's own LinearLayout, so its ids are resolved within that
     * subtree even if the outer layout used the same ids elsewhere.
     */
    public static final class ElementsInfoBinding {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final ImageView billingFirstElementIcon;
        @NonNull
        public final TextView billingFirstElementTitle;
        @NonNull
        public final LinearLayout billingFirstElementWithTaxHolder;
        @NonNull
        public final TextView billingFirstElementWithTax;
        @NonNull
        public final LinearLayout billingFirstElementWithoutTaxHolder;
        @NonNull
        public final TextView billingFirstElementWithoutTax;
        @NonNull
        public final ImageView billingSecondElementIcon;
        @NonNull
        public final TextView billingSecondElementTitle;
        @NonNull
        public final LinearLayout billingSecondElementWithTaxHolder;
        @NonNull
        public final TextView billingSecondElementWithTax;
        @NonNull
        public final LinearLayout billingSecondElementWithoutTaxHolder;
        @NonNull
        public final TextView billingSecondElementWithoutTax;

        /**
         * root must be the section view found by the outer constructor; a null root throws
         * NullPointerException at the first lookup.
         */
        public ElementsInfoBinding(@NonNull LinearLayout root) {
            this.root = root;
            // Every cast must match the view type declared in the layout, or construction throws
            // ClassCastException.
            this.billingFirstElementIcon = (ImageView) root.findViewById(R.id.billingFirstElementIcon);
            this.billingFirstElementTitle = (TextView) root.findViewById(R.id.billingFirstElementTitle);
            this.billingFirstElementWithTaxHolder = (LinearLayout) root.findViewById(R.id.billingFirstElementWithTaxHolder);
            this.billingFirstElementWithTax = (TextView) root.findViewById(R.id.billingFirstElementWithTax);
            this.billingFirstElementWithoutTaxHolder = (LinearLayout) root.findViewById(R.id.billingFirstElementWithoutTaxHolder);
            this.billingFirstElementWithoutTax = (TextView) root.findViewById(R.id.billingFirstElementWithoutTax);
            this.billingSecondElementIcon = (ImageView) root.findViewById(R.id.billingSecondElementIcon);
            this.billingSecondElementTitle = (TextView) root.findViewById(R.id.billingSecondElementTitle);
            this.billingSecondElementWithTaxHolder = (LinearLayout) root.findViewById(R.id.billingSecondElementWithTaxHolder);
            this.billingSecondElementWithTax = (TextView) root.findViewById(R.id.billingSecondElementWithTax);
            this.billingSecondElementWithoutTaxHolder = (LinearLayout) root.findViewById(R.id.billingSecondElementWithoutTaxHolder);
            this.billingSecondElementWithoutTax = (TextView) root.findViewById(R.id.billingSecondElementWithoutTax);
        }
    }

    /**
     * The outer views are found first and the nested binding is built last. None of these lookups
     * depends on another, so their order does not matter.
     */
    public FragmentBillingObjectivesBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.billingValuesComparisonTitle = (TextView) root.findViewById(R.id.billingValuesComparisonTitle);
        this.defaultNoValuesComparisonDataMessage = (TextView) root.findViewById(R.id.defaultNoValuesComparisonDataMessage);
        this.billingDoughnutChartHolder = (FrameLayout) root.findViewById(R.id.billingDoughnutChartHolder);
        this.billingMonthObjectivesCurrentHolder = (LinearLayout) root.findViewById(R.id.billingMonthObjectivesCurrentHolder);
        this.billingMonthObjectivesCurrentValue = (TextView) root.findViewById(R.id.billingMonthObjectivesCurrentValue);
        this.billingMonthObjectivesPercentageHolder = (LinearLayout) root.findViewById(R.id.billingMonthObjectivesPercentageHolder);
        this.billingMonthObjectivesPercentage = (TextView) root.findViewById(R.id.billingMonthObjectivesPercentage);
        // The section must be a LinearLayout. If the id is absent, ElementsInfoBinding receives
        // null and fails on its first lookup.
        this.billingElementsInfo = new ElementsInfoBinding((LinearLayout) root.findViewById(R.id.billingElementsInfo));
    }

    @NonNull
    public static FragmentBillingObjectivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the layout's own root comes back, ready to be wrapped, while
        // parent still supplies its layout params.
        View view = inflater.inflate(R.layout.fragment_billing_objectives, parent, false);
        // Attaching requires a non-null parent; a null one makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's top element must be a LinearLayout for this cast.
        return new FragmentBillingObjectivesBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer root, not the section root held inside billingElementsInfo.
        return this.root;
    }
}
