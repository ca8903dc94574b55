/*
 * Fills a two-item comparison card with titles, icons, values that end in a smaller unit suffix,
 * colored chart labels, and a doughnut chart whose two slices come from the items' shares.
 * showValuesComparison finds every widget through the inherited view field, so it works only after
 * onCreateView has inflated the layout. If any value, share or color is missing, it skips the
 * texts and draws a full gray ring. If both shares are zero, it still fills in the texts but draws
 * the ring gray. Each call builds a new chart and replaces the previous one in its holder.
 */
package app.dashboard.fragments;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.PieChartRenderer;
import app.util.AppSettings;
import app.util.NumberFormats;

import wit.sire.mManager.R;

public abstract class ValuesComparisonFragment extends DashboardBaseFragment {

    /**
     * A null widget or a null text argument leaves that part of the card unchanged. The comparison
     * itself is shown only when both values, both shares and both colors are non-null; otherwise
     * the gray placeholder branch runs.
     */
    public void showValuesComparison(String title, Integer firstImgResource, String firstElementTitle,
                                     Double firstElementValue, Double firstElementValuePartOfUnit,
                                     Integer secondImgResource, String secondElementTitle,
                                     Double secondElementValue, Double secondElementValuePartOfUnit,
                                     String labelFirstChartValue, String labelSecondChartValue,
                                     String chartCenterTitle, Integer firstChartColor,
                                     Integer secondChartColor) {

        TextView titleView = view.findViewById(R.id.valuesComparisonTitle);
        View elementsLayout = view.findViewById(R.id.elementsInfo);
        ImageView firstImgView = view.findViewById(R.id.firstElementIcon);
        TextView firstTitleView = view.findViewById(R.id.firstElementTitle);
        TextView firstValuesView = view.findViewById(R.id.firstElementValue);
        ImageView secondImgView = view.findViewById(R.id.secondElementIcon);
        TextView secondTitleView = view.findViewById(R.id.secondElementTitle);
        TextView secondValuesView = view.findViewById(R.id.secondElementValue);
        TextView noDataTitle = view.findViewById(R.id.defaultNoValuesComparisonDataMessage);
        TextView chartTitle = view.findViewById(R.id.chartCenterLabel);
        TextView labelFirstValueChartView = view.findViewById(R.id.chartLeftLabel);
        TextView labelSecondValueChartView = view.findViewById(R.id.chartRightLabel);

        // One of the three branches below always assigns both arrays, and each assignment has
        // exactly two entries, one per slice.
        double[] chartPercentages;
        int[] chartColors;

        if (titleView != null && title != null) {
            titleView.setText(title);
        }

        if (firstImgView != null && firstImgResource != null) {
            firstImgView.setImageResource(firstImgResource);
        }

        if (firstTitleView != null && firstElementTitle != null) {
            firstTitleView.setText(firstElementTitle);
        }

        if (secondImgView != null && secondImgResource != null) {
            secondImgView.setImageResource(secondImgResource);
        }

        if (secondTitleView != null && secondElementTitle != null) {
            secondTitleView.setText(secondElementTitle);
        }

        float startAtAngle;
        if (firstElementValue != null && firstElementValuePartOfUnit != null &&
                secondElementValue != null && secondElementValuePartOfUnit != null &&
                firstChartColor != null && secondChartColor != null) {
            elementsLayout.setVisibility(View.VISIBLE);
            // The shares become slice sizes only if at least one of them is positive. For example,
            // shares 0 and 0 give one gray slice of 100 and an empty one, and the chart labels set
            // below are then colored gray too.
            if (firstElementValuePartOfUnit > 0 || secondElementValuePartOfUnit > 0) {
                chartColors = new int[] {firstChartColor, secondChartColor};
                chartPercentages = new double[] {firstElementValuePartOfUnit, secondElementValuePartOfUnit};
            } else {
                chartColors = new int[] {view.getResources().getColor(R.color.chart_darkgray),
                        view.getResources().getColor(R.color.chart_darkgray)};
                chartPercentages = new double[] {100, 0};
            }

            // The unit is read once here and appended to both values.
            String systemUnit = AppSettings.SettingsLookup.getString("systemUnit");

            // The dimen holds a ratio, which getFloat reads as the relative size of the unit
            // suffix.
            TypedValue outValue = new TypedValue();
            getResources().getValue(R.dimen.dash_span_text_size_ratio, outValue, true);

            if (firstValuesView != null) {
                // The span covers only the unit at the end of the text. For example, a formatted
                // value "1,250" with unit "kg" gives "1,250 kg" (length 8), so the span runs from
                // index 6 to 8.
                String valueWithUnit = NumberFormats.valueFormat.format(firstElementValue) + " " + systemUnit;
                // With an empty unit, no span is added and the text is the value followed by a
                // single space.
                if (systemUnit.length() > 0) {
                    SpannableString spannableString = new SpannableString(valueWithUnit);
                    RelativeSizeSpan span = new RelativeSizeSpan(outValue.getFloat());
                    spannableString.setSpan(span, valueWithUnit.length() - systemUnit.length(), valueWithUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    firstValuesView.setText(spannableString);
                } else {
                    firstValuesView.setText(valueWithUnit);
                }
            }

            if (secondValuesView != null) {
                String valueWithUnit = NumberFormats.valueFormat.format(secondElementValue) + " " + systemUnit;
                if (systemUnit.length() > 0) {
                    SpannableString spannableString = new SpannableString(valueWithUnit);
                    RelativeSizeSpan span = new RelativeSizeSpan(outValue.getFloat());
                    spannableString.setSpan(span, valueWithUnit.length() - systemUnit.length(), valueWithUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    secondValuesView.setText(spannableString);
                } else {
                    secondValuesView.setText(valueWithUnit);
                }
            }

            // Each label takes its slice's color so the two match; in the all-zero case, both
            // labels are gray.
            if (labelFirstValueChartView != null && labelFirstChartValue != null) {
                labelFirstValueChartView.setText(labelFirstChartValue);
                labelFirstValueChartView.setTextColor(chartColors[0]);
            }

            if (labelSecondValueChartView != null && labelSecondChartValue != null) {
                labelSecondValueChartView.setText(labelSecondChartValue);
                labelSecondValueChartView.setTextColor(chartColors[1]);
            }

            // The no-data message is hidden only when a center title is set; otherwise its
            // visibility is left as it was.
            if (chartTitle != null & chartCenterTitle != null) {
                chartTitle.setText(chartCenterTitle);
                if (noDataTitle != null) {
                    noDataTitle.setVisibility(View.GONE);
                }
            }

            // The first slice's share of the half circle sets the start angle. For example, shares
            // 30 and 70 give 180 - 180 × 0.3 = 126. If both shares are zero, the ratio is NaN and
            // Math.round returns 0.
            startAtAngle = (float) Math.round(180 - (180 * (firstElementValuePartOfUnit / (firstElementValuePartOfUnit + secondElementValuePartOfUnit))));
        } else {
            // In this branch, the value texts, chart labels, element layout and no-data message
            // all stay as they were; only the chart turns into a full gray ring.
            chartColors = new int[] {view.getResources().getColor(R.color.chart_darkgray),
                    view.getResources().getColor(R.color.chart_darkgray)};
            chartPercentages = new double[] {100, 0};
            startAtAngle = 0;
        }

        // A new series and renderer are created on every call and handed together to
        // PieChartRenderer.
        i.a.f.a series = new i.a.f.a("Series");
        i.a.g.a renderer = new i.a.g.a();
        PieChartRenderer pieChartRenderer = new PieChartRenderer(series, renderer);
        // One null label is passed per slice, so the label array always matches the length of the
        // percentages and colors.
        pieChartRenderer.setData(new String[chartPercentages.length], chartPercentages, chartColors, false);
        // Only the last argument, the start angle computed above, changes from call to call.
        pieChartRenderer.configure(new int[] {0, 0, 0, 0}, 0, Typeface.DEFAULT_BOLD, true, startAtAngle);
        LinearLayout chartLayout = view.findViewById(R.id.doughnutChartHolder);
        i.a.a chartView = new i.a.a(chartLayout.getContext(), pieChartRenderer);
        chartView.b();
        chartView.setBackgroundColor(Color.TRANSPARENT);
        chartView.a();
        // Clearing the holder first means repeated calls replace the chart instead of stacking
        // charts side by side.
        chartLayout.removeAllViews();
        chartLayout.addView(chartView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.invalidate();
    }

    /**************** Fragment: Lifecycle methods implementations *****************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.dashboard_values_comparison_fragment, container, false);

        // view must be assigned before showSpinner and bindData run, since the widget lookups in
        // showValuesComparison go through this field.
        showSpinner(view);
        {
            bindData();
        }
        return view;
    }
}
