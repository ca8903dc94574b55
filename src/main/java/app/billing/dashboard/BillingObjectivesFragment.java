/*
 * Shows the monthly billing objective on the dashboard from a server reply cached under a key.
 * onCreate copies that key and the "failed_request" flag into the view model, and onCreateView
 * inflates the binding and sets rootView. onViewCreated then registers three LiveData observers
 * before calling loadData. loadData posts either an ObjectivesData, an error flag, or nothing at
 * all. The observers respond by toggling the spinner and calling showObjectives, which fills the
 * text rows and rebuilds a doughnut chart, drawing a gray placeholder chart when it is given null.
 */
package app.billing.dashboard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import app.billing.dashboard.ObjectivesViewModel.ObjectiveElement;
import app.billing.dashboard.ObjectivesViewModel.ObjectivesData;
import app.binding.FragmentBillingObjectivesBinding;
import app.chart.PieChartRenderer;
import app.util.AppSettings;
import app.util.NumberFormats;
import kotlin.math.MathKt;
import app.seller.report.AppContext;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.protocol.response.BillingGlobalObjectiveReply;

/**
 * rootView, showSpinner and hideSpinner come from BillingFragmentBase; loadData overrides the hook
 * declared above this class.
 */
public final class BillingObjectivesFragment extends BillingFragmentBase {

    /**
     * Holds the cache key, the loading flag and the three LiveData streams observed below;
     * obtained from ViewModelProvider, so it is retained across configuration changes while the
     * fragment instance lives.
     */
    public ObjectivesViewModel viewModel;
    /**
     * Assigned in onCreateView, before any observer is registered, so every observer callback can
     * reach the views through it.
     */
    public FragmentBillingObjectivesBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required here: a fragment created without a bundle throws on the next
        // line.
        Bundle arguments = getArguments();
        String cacheKey = arguments.getString("billingCacheKey");
        boolean failedRequest = arguments.getBoolean("failed_request", false);

        viewModel = new ViewModelProvider(this).get(ObjectivesViewModel.class);
        viewModel.cacheKey = cacheKey;
        // The failed_request argument is stored as viewModel.loading; loadData later reads it to
        // decide whether a missing reply is posted as an error or ignored.
        viewModel.loading = failedRequest;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentBillingObjectivesBinding.inflate(inflater, container, false);
        rootView = binding.root;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner is shown at once so something is visible until the first LiveData value is
        // dispatched.
        showSpinner(rootView);

        // Observing with the view lifecycle owner detaches these observers when the view is
        // destroyed, so a recreated view does not collect duplicate callbacks.
        viewModel.isLoadingLive.observe(getViewLifecycleOwner(), loading -> {
            if (loading)
                showSpinner(rootView);
            else
                hideSpinner(rootView);
        });
        // Only true is acted on; showObjectives(null) draws the gray chart and the no-data
        // message, and the spinner is then hidden.
        viewModel.hasErrorLive.observe(getViewLifecycleOwner(), failed -> {
            if (failed) {
                showObjectives(null);
                hideSpinner(rootView);
            }
        });
        viewModel.objectivesLive.observe(getViewLifecycleOwner(), it -> showObjectives(it));

        // Runs after the observers are registered, so values posted by loadData are delivered to
        // them on the main thread.
        loadData();
    }

    @Override
    public void loadData() {
        // The application instance is cast to MManager; any other type would throw
        // ClassCastException here.
        MManager mManager = (MManager) AppContext.instance;
        Object obj = mManager.getDashboardCache().get(viewModel.cacheKey);

        // A missing entry or an entry of any other type becomes null and takes the else branch
        // below.
        BillingGlobalObjectiveReply globObjReply =
                obj instanceof BillingGlobalObjectiveReply ? (BillingGlobalObjectiveReply) obj : null;

        if (globObjReply != null && globObjReply.isOk()) {
            // Loading is cleared before the data is posted; both values reach their observers
            // through postValue on the main thread.
            viewModel.isLoadingLive.postValue(false);

            ObjectiveElement currentValue = new ObjectiveElement(globObjReply.getBillingValueWithTax(), globObjReply.getBillingValueWithoutTax());
            ObjectiveElement objectiveValue = new ObjectiveElement(globObjReply.getBillingObjectiveWithTax(), globObjReply.getBillingObjectiveWithoutTax());

            // A NaN or infinite percentage, for example from a division by a zero objective, is
            // turned into null and then into 0.0, so the text and rounding below always see a
            // finite number.
            Float percentage = globObjReply.getBillingObjectivePercentage();
            Float sanePercentage = !(Float.isInfinite(percentage) || Float.isNaN(percentage)) ? percentage : null;

            double percentageVal = sanePercentage != null ? sanePercentage.floatValue() : 0.0;

            // Bundles both amount pairs, the percentage, the maximum-reached flag and the amount
            // still missing into the value that showObjectives renders.
            ObjectivesData datum = new ObjectivesData(currentValue, objectiveValue, percentageVal,
                    globObjReply.isMaximumObjectiveAchieved(), globObjReply.getMissingValueToObjective());

            viewModel.objectivesLive.postValue(datum);
        } else {
            // When the request was flagged as failed, an error is posted; otherwise nothing is
            // posted, and the spinner shown in onViewCreated stays as it is.
            if (viewModel.loading) {
                viewModel.hasErrorLive.postValue(true);
            } else {
                return;
            }
        }
    }

    /**
     * Fills each row only when its data is present and sets views to VISIBLE without ever hiding
     * them; a null argument leaves the rows untouched, shows the no-data message and draws an
     * all-gray chart.
     */
    public final void showObjectives(ObjectivesData objectivesData) {
        binding.billingValuesComparisonTitle.setText(R.string.mmonthBillingTitleStr);

        // Every amount below is formatted as the number, a space, then this unit.
        String systemUnit = AppSettings.SettingsLookup.getString("billingSystemUnit");
        TypedValue dashSpanTextSizeRatio = new TypedValue();
        // The ratio is read as a float resource with references resolved, and it scales only the
        // unit suffix through a RelativeSizeSpan.
        getResources().getValue(R.dimen.dash_span_text_size_ratio, dashSpanTextSizeRatio, true);

        // First row: the current billing amount, with tax and without tax.
        if ((objectivesData != null ? objectivesData.currentValue : null) != null) {
            binding.billingElementsInfo.billingFirstElementIcon.setImageResource(R.drawable.dashboard_graph_marker_orange);
            ImageView billingFirstElementIcon = binding.billingElementsInfo.billingFirstElementIcon;
            billingFirstElementIcon.setVisibility(View.VISIBLE);

            binding.billingElementsInfo.billingFirstElementTitle.setText(R.string.monthBillingTotalRechargStr);
            TextView billingFirstElementTitle = binding.billingElementsInfo.billingFirstElementTitle;
            billingFirstElementTitle.setVisibility(View.VISIBLE);

            String withTaxValue = NumberFormats.decimalFormat.format(objectivesData.currentValue.valueWithTax) + " " + systemUnit;

            // Render the unit suffix at a smaller size
            CharSequence formattedWithTaxValue = withTaxValue;
            TextView billingFirstElementWithTax = binding.billingElementsInfo.billingFirstElementWithTax;
            // The span covers only the unit, not the space before it; for example, "12.5 EUR" has
            // length 8, so the span runs from 5 to 8. With an empty unit the span is skipped and
            // the text keeps a trailing space.
            if (systemUnit.length() > 0) {
                SpannableString spanned = new SpannableString(formattedWithTaxValue);
                spanned.setSpan(new RelativeSizeSpan(dashSpanTextSizeRatio.getFloat()),
                        withTaxValue.length() - systemUnit.length(),
                        withTaxValue.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                formattedWithTaxValue = spanned;
            }
            billingFirstElementWithTax.setText(formattedWithTaxValue);
            binding.billingElementsInfo.billingFirstElementWithTaxHolder.setVisibility(View.VISIBLE);

            String withoutTaxValue = NumberFormats.decimalFormat.format(objectivesData.currentValue.valueWithoutTax) + " " + systemUnit;

            // Render the unit suffix at a smaller size
            CharSequence formattedWithoutTaxValue = withoutTaxValue;
            TextView billingFirstElementWithoutTax = binding.billingElementsInfo.billingFirstElementWithoutTax;
            if (systemUnit.length() > 0) {
                SpannableString spanned = new SpannableString(formattedWithoutTaxValue);
                spanned.setSpan(new RelativeSizeSpan(dashSpanTextSizeRatio.getFloat()),
                        withoutTaxValue.length() - systemUnit.length(),
                        withoutTaxValue.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                formattedWithoutTaxValue = spanned;
            }
            billingFirstElementWithoutTax.setText(formattedWithoutTaxValue);
            binding.billingElementsInfo.billingFirstElementWithoutTaxHolder.setVisibility(View.VISIBLE);
        }

        // Second row: the objective amounts, shown under the same null check as the first row.
        if ((objectivesData != null ? objectivesData.currentValue : null) != null) {
            binding.billingElementsInfo.billingSecondElementIcon.setImageResource(R.drawable.dashboard_graph_marker_blue);
            ImageView billingSecondElementIcon = binding.billingElementsInfo.billingSecondElementIcon;
            billingSecondElementIcon.setVisibility(View.VISIBLE);

            binding.billingElementsInfo.billingSecondElementTitle.setText(R.string.monthBillingReachBonusStr);
            TextView billingSecondElementTitle = binding.billingElementsInfo.billingSecondElementTitle;
            billingSecondElementTitle.setVisibility(View.VISIBLE);

            String secondElementWithTaxValue = NumberFormats.decimalFormat.format(objectivesData.objectiveValue.valueWithTax) + " " + systemUnit;

            // Render the unit suffix at a smaller size
            CharSequence formattedSecondElementWithTaxValue = secondElementWithTaxValue;
            TextView billingSecondElementWithTax = binding.billingElementsInfo.billingSecondElementWithTax;
            if (systemUnit.length() > 0) {
                SpannableString spanned = new SpannableString(formattedSecondElementWithTaxValue);
                spanned.setSpan(new RelativeSizeSpan(dashSpanTextSizeRatio.getFloat()),
                        secondElementWithTaxValue.length() - systemUnit.length(),
                        secondElementWithTaxValue.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                formattedSecondElementWithTaxValue = spanned;
            }
            billingSecondElementWithTax.setText(formattedSecondElementWithTaxValue);
            binding.billingElementsInfo.billingSecondElementWithTaxHolder.setVisibility(View.VISIBLE);

            String secondElementWithoutTaxValue = NumberFormats.decimalFormat.format(objectivesData.objectiveValue.valueWithoutTax) + " " + systemUnit;

            // Render the unit suffix at a smaller size
            CharSequence formattedSecondElementWithoutTaxValue = secondElementWithoutTaxValue;
            TextView billingSecondElementWithoutTax = binding.billingElementsInfo.billingSecondElementWithoutTax;
            if (systemUnit.length() > 0) {
                SpannableString spanned = new SpannableString(formattedSecondElementWithoutTaxValue);
                spanned.setSpan(new RelativeSizeSpan(dashSpanTextSizeRatio.getFloat()),
                        secondElementWithoutTaxValue.length() - systemUnit.length(),
                        secondElementWithoutTaxValue.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                formattedSecondElementWithoutTaxValue = spanned;
            }
            billingSecondElementWithoutTax.setText(formattedSecondElementWithoutTaxValue);
            binding.billingElementsInfo.billingSecondElementWithoutTaxHolder.setVisibility(View.VISIBLE);
        }

        // Double.valueOf never returns null, so this block runs whenever objectivesData is
        // non-null; it shows the amount still missing to reach the objective.
        if ((objectivesData != null ? Double.valueOf(objectivesData.missingValue) : null) != null) {
            String missingValue = NumberFormats.decimalFormat.format(objectivesData.missingValue) + " " + systemUnit;

            // Render the unit suffix at a smaller size
            CharSequence formattedMissingValue = missingValue;
            TextView billingMonthObjectivesCurrentValue = binding.billingMonthObjectivesCurrentValue;
            if (systemUnit.length() > 0) {
                SpannableString spanned = new SpannableString(formattedMissingValue);
                spanned.setSpan(new RelativeSizeSpan(dashSpanTextSizeRatio.getFloat()),
                        missingValue.length() - systemUnit.length(),
                        missingValue.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                formattedMissingValue = spanned;
            }
            billingMonthObjectivesCurrentValue.setText(formattedMissingValue);
            binding.billingMonthObjectivesCurrentHolder.setVisibility(View.VISIBLE);
        }

        // As above, this runs whenever objectivesData is non-null.
        if ((objectivesData != null ? Double.valueOf(objectivesData.objectivePercentage) : null) != null) {
            TextView percentageTextView = binding.billingMonthObjectivesPercentage;
            // Boolean.TRUE.equals treats a null flag as false; a true flag replaces the percentage
            // with a fixed message.
            if (Boolean.TRUE.equals(objectivesData.isMaximumObjectiveAchieved)) {
                percentageTextView.setText(R.string.billing_month_objectives_max_bonus_achieved);
            } else {
                // Values up to 100 are rounded to the nearest integer, for example 87.6 gives
                // "88%"; anything above 100, such as 123.4, is shown as "+100%".
                StringBuilder sb = new StringBuilder()
                        .append(objectivesData.objectivePercentage <= 100 ? (Object) Integer.valueOf(MathKt.roundToInt(objectivesData.objectivePercentage)) : "+100")
                        .append('%');

                percentageTextView.setText(sb.toString());
            }
            binding.billingMonthObjectivesPercentageHolder.setVisibility(View.VISIBLE);
        }

        // Set up doughnut chart!
        double[] values;
        int[] colors;
        if (objectivesData != null) {
            ArrayList<Integer> charColorList = new ArrayList<Integer>();
            ArrayList<Double> charValuesList = new ArrayList<Double>();

            // The order is current with tax, current without tax, objective with tax, objective
            // without tax; the values and colors arrays must stay the same length.
            charValuesList.add(objectivesData.currentValue.valueWithTax);
            charColorList.add(R.color.dashboard_orange);

            charValuesList.add(objectivesData.currentValue.valueWithoutTax);
            charColorList.add(R.color.chart_orange);

            charValuesList.add(objectivesData.objectiveValue.valueWithTax);
            charColorList.add(R.color.dashboard_blue);

            charValuesList.add(objectivesData.objectiveValue.valueWithoutTax);
            charColorList.add(R.color.chart_blue);

            if (!charValuesList.isEmpty()) {
                values = new double[charValuesList.size()];
                int chSize = charValuesList.size();
                for (int i = 0; i < chSize; ++i)
                    values[i] = charValuesList.get(i);

                colors = new int[charColorList.size()];
                int ccSize = charColorList.size();
                for (int i = 0; i < ccSize; ++i)
                    colors[i] = ContextCompat.getColor(requireContext(), charColorList.get(i));
            } else {
                values = new double[]{100, 0};

                colors = new int[2];
                colors[0] = rootView.getResources().getColor(R.color.chart_darkgray);
                colors[1] = rootView.getResources().getColor(R.color.chart_darkgray);
            }
        } else {
            // With no data, a 100 slice and a 0 slice in the same gray draw a full gray ring.
            values = new double[]{100, 0};

            colors = new int[2];
            colors[0] = rootView.getResources().getColor(R.color.chart_darkgray);
            colors[1] = rootView.getResources().getColor(R.color.chart_darkgray);

            // The no-data message is made visible only on this null-data path.
            binding.defaultNoValuesComparisonDataMessage.setVisibility(View.VISIBLE);
        }

        PieChartRenderer pcr = new PieChartRenderer(new i.a.f.a("Series"), new i.a.g.a());
        // The title array holds only nulls but matches the length of values, so each slice has an
        // entry.
        pcr.setData(new String[values.length], values, colors, false);
        pcr.configure(new int[]{0, 0, 0, 0}, 0, Typeface.DEFAULT_BOLD, true, 270);

        i.a.a chartView = new i.a.a(requireContext(), pcr);
        chartView.b();
        chartView.setBackgroundColor(Color.TRANSPARENT);
        chartView.a();

        // Each call builds a new chart view, so the old one is removed first; otherwise repeated
        // emissions would stack charts in the holder.
        binding.billingDoughnutChartHolder.removeAllViews();
        binding.billingDoughnutChartHolder.addView(chartView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Requests a redraw of the whole layout after its rows and chart have changed.
        binding.root.invalidate();
    }
}
