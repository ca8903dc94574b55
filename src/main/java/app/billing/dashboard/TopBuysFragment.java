/*
 * Shows the three best-selling products for a billing period, each with its sales share and the
 * change in share against the previous period, plus a bar chart of the current shares. loadData
 * reads a cached reply under the key passed as the "billingCacheKey" argument and copies the first
 * three records of each period into local slots. It then inflates one of two layouts into each of
 * three view stubs and builds the chart series. onCreateView inflates the layout, shows the
 * spinner and loads at once, so if the reply is not cached yet the spinner stays up unless the
 * request is reported failed. bindTopBuyItem fills one row and picks the colour and arrow for its
 * variation.
 */
package app.billing.dashboard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.LinkedList;
import java.util.List;

import app.binding.TopBuyBinding;
import app.chart.LineChartRenderer;
import app.chart.Point2;
import app.chart.Series;
import app.seller.report.AppContext;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.protocol.response.BillingTopProductsReply;
import wit.sire.mSeller.common.protocol.response.TopBillingTypeAggregationRecord;


/**
 * Top billings fragment
 */
public class TopBuysFragment extends BillingFragmentBase {
    @Override
    public void loadData() {
        String cacheKey = getArguments().getString("billingCacheKey");
        BillingTopProductsReply bdd = (BillingTopProductsReply) ((MManager) AppContext.instance).getDashboardCache().get(cacheKey);

        TextView defaultMessageView = (TextView) rootView.findViewById(R.id.defaultNoTopBuysDataMessage);

        // Three slots for the current period's top products; names start empty and numbers start
        // null, so a slot the reply does not fill shows the empty-row layout and is charted as 0.
        String topSelling1;
        Double value1 = null;
        Double percentage1 = null;

        String topSelling2;
        Double value2 = null;
        Double percentage2 = null;

        String topSelling3;
        Double value3 = null;
        Double percentage3 = null;

        // Previous-period shares, used only to compute each row's variation.
        Double prevPercentage1 = null;

        Double prevPercentage2 = null;

        Double prevPercentage3 = null;
        String emptyStr = "";

        topSelling1 = topSelling2 = topSelling3 = emptyStr;

        // A cached reply ends the loading state even when it holds no records; without a reply,
        // only a reported failure changes the screen.
        if (bdd != null) {
            hideSpinner(rootView);
            List<TopBillingTypeAggregationRecord> recordsCurrentPeriod = bdd
                    .getRecordsCurrentPeriod();

            // Both periods must be non-empty; if either list is null or empty, no record is read
            // and all three rows show the empty layout.
            if (recordsCurrentPeriod != null && bdd.getRecordsPreviousPeriod() != null
                    && bdd.getRecordsCurrentPeriod().size() > 0
                    && bdd.getRecordsPreviousPeriod().size() > 0) {

                // Walks the whole list but keeps only indices 0 to 2; any further records are
                // ignored, and a null entry leaves its slot empty.
                for (int i = 0; i < bdd.getRecordsCurrentPeriod().size(); i++) {
                    if (i == 0 && bdd.getRecordsCurrentPeriod().get(i) != null) {
                        TopBillingTypeAggregationRecord tbtar = bdd.getRecordsCurrentPeriod().get(i);
                        topSelling1 = tbtar.getTopProductName();
                        // Widens the integer sales count to double for the row binding.
                        value1 = new Long(tbtar.getBillingStats().getSalesNumber()).doubleValue();
                        percentage1 = tbtar.getPercentage().doubleValue();
                    }

                    if (i == 1 && bdd.getRecordsCurrentPeriod().get(i) != null) {
                        TopBillingTypeAggregationRecord tbtar = bdd.getRecordsCurrentPeriod().get(i);
                        topSelling2 = tbtar.getTopProductName();
                        value2 = new Long(tbtar.getBillingStats().getSalesNumber()).doubleValue();
                        percentage2 = tbtar.getPercentage().doubleValue();
                    }

                    if (i == 2 && bdd.getRecordsCurrentPeriod().get(i) != null) {
                        TopBillingTypeAggregationRecord tbtar = bdd.getRecordsCurrentPeriod().get(i);
                        topSelling3 = tbtar.getTopProductName();
                        value3 = new Long(tbtar.getBillingStats().getSalesNumber()).doubleValue();
                        percentage3 = tbtar.getPercentage().doubleValue();
                    }
                }

                // Same positional copy for the previous period; a missing previous share makes
                // that row's variation default to 100.
                for (int i = 0; i < bdd.getRecordsPreviousPeriod().size(); i++) {
                    if (i == 0 && bdd.getRecordsPreviousPeriod().get(i) != null) {
                        TopBillingTypeAggregationRecord tbtar = bdd.getRecordsPreviousPeriod().get(i);
                        prevPercentage1 = tbtar.getPercentage().doubleValue();
                    }

                    if (i == 1 && bdd.getRecordsPreviousPeriod().get(i) != null) {
                        TopBillingTypeAggregationRecord tbtar = bdd.getRecordsPreviousPeriod().get(i);
                        prevPercentage2 = tbtar.getPercentage().doubleValue();
                    }

                    if (i == 2 && bdd.getRecordsPreviousPeriod().get(i) != null) {
                        TopBillingTypeAggregationRecord tbtar = bdd.getRecordsPreviousPeriod().get(i);
                        prevPercentage3 = tbtar.getPercentage().doubleValue();
                    }
                }
            }

            // A stub gets the item layout only when the product name is non-empty; a null or empty
            // name, or a slot left empty by a null record, gets the empty-row layout.
            ViewStub stubFirst = (ViewStub) rootView.findViewById(R.id.stubTopFirst);
            if (!TextUtils.isEmpty(topSelling1)) {
                stubFirst.setLayoutResource(R.layout.billing_top_buy_item);
                bindTopBuyItem(TopBuyBinding.bind(stubFirst.inflate()), topSelling1, value1, percentage1, prevPercentage1);
            } else {
                stubFirst.setLayoutResource(R.layout.billing_top_buy_empty_item);
                stubFirst.inflate();
            }

            ViewStub stubSecond = (ViewStub) rootView.findViewById(R.id.stubTopSecond);
            if (!TextUtils.isEmpty(topSelling2)) {
                stubSecond.setLayoutResource(R.layout.billing_top_buy_item);
                bindTopBuyItem(TopBuyBinding.bind(stubSecond.inflate()), topSelling2, value2, percentage2, prevPercentage2);
            } else {
                stubSecond.setLayoutResource(R.layout.billing_top_buy_empty_item);
                stubSecond.inflate();
            }

            ViewStub stubThird = (ViewStub) rootView.findViewById(R.id.stubTopThird);
            if (!TextUtils.isEmpty(topSelling3)) {
                stubThird.setLayoutResource(R.layout.billing_top_buy_item);
                bindTopBuyItem(TopBuyBinding.bind(stubThird.inflate()), topSelling3, value3, percentage3, prevPercentage3);
            } else {
                stubThird.setLayoutResource(R.layout.billing_top_buy_empty_item);
                stubThird.inflate();
            }

            // Hides the no-data message only when all three sales values exist; with fewer it
            // keeps its current visibility, which showSpinner set to gone when the view was
            // created.
            if (value1 != null && value2 != null && value3 != null) {
                defaultMessageView.setVisibility(View.GONE);
            }

            // Chart drawing
            if (percentage1 != null || percentage2 != null || percentage3 != null) {
                final int NUMBER_OF_CATEGORIES = 3;
                final int NUMBER_OF_BARS = 3;

                double[] values = { (percentage1 != null) ? percentage1 : 0, (percentage2 != null) ? percentage2 : 0,
                        (percentage3 != null) ? percentage3 : 0 };
                int colors[] = { rootView.getResources().getColor(R.color.dashboard_orange),
                        rootView.getResources().getColor(R.color.dashboard_orange),
                        rootView.getResources().getColor(R.color.dashboard_orange) };

                // Holds the background series first and then one series per bar, four in total,
                // and that size is passed when the renderer is built.
                List<Series> series = new LinkedList<Series>();

                // Fill up the invisible background bar series
                {
                    List<Point2> entries = new LinkedList<Point2>();
                    // Places the three categories at x = 0.5, 1.0 and 1.5, each at y 100, the top
                    // of the y range set below, drawn in the dashboard background colour.
                    double x = 0.5;
                    for (int i = 0; i < (NUMBER_OF_CATEGORIES); i++) {
                        entries.add(new Point2(x, 100));
                        x += 0.5;
                    }

                    Series invisibleBar = new Series("DefaultSet", getResources().getColor(R.color.dashboard_background), entries);
                    series.add(invisibleBar);
                }

                // Bar i carries its value only at category i and 0 elsewhere; with shares 40, 25
                // and missing, Set 0 is (0.5, 40), (1.0, 0), (1.5, 0), Set 1 is (0.5, 0), (1.0,
                // 25), (1.5, 0), and Set 2 is all zeros.
                for (int i = 0; (i < NUMBER_OF_BARS) && (i < values.length); i++) {
                    List<Point2> entries = new LinkedList<Point2>();
                    double x = 0.5;
                    for (int j = 0; j < NUMBER_OF_CATEGORIES; j++) {
                        entries.add(new Point2(x, (i == j) ? values[i] : 0));
                        x += 0.5;
                    }

                    String serieName = "Set " + i;
                    Series bar = new Series(serieName, colors[i], entries);
                    series.add(bar);
                }

                final String yTitle = "";
                final int xAxisTitleColor = -7829368;
                final int xAxisLineColor = xAxisTitleColor;
                final String xTitle = "";
                final int yAxisTitleColor = 0;
                final int[] margins = { 0, 0, 10, 0 };
                final double[] xLabels = {};
                final Typeface propTypeface = Typeface.DEFAULT_BOLD;
                final Typeface xLabelsTypeface = Typeface.DEFAULT_BOLD;

                final float xAxisTitleTextSize = 0f,
                        xAxisLabelSize = 0f,
                        yAxisTitleTextSize = 0f,
                        yAxisLabelSize = 0f,
                        yScaleLabelSize = 0f;
                // The y range ends at 100, the same height as the background series.
                final double yAxisMaxValue = 100;
                final double yAxisMinValue = 0.01;
                final int zoomButtonColor = -7829368;
                final int zoomButtonsTextColor = Color.WHITE;
                final boolean showZoomButtons = true;
                final boolean showAxes = false;
                final boolean showLines = false;
                final boolean showPoints = false;

                final boolean roundChartValuesForYAxis = false;


                LineChartRenderer line = new LineChartRenderer(new i.a.f.d_2(), new i.a.g.c_2(series.size()), 2);
                line.loadEntries(series, showAxes);
                // The bounds 0.3 and 1.7 lie 0.2 outside the first and last bar positions, 0.5 and
                // 1.5.
                line.applyLabels(xAxisTitleColor,
                        null,
                        null,
                        0.3,
                        1.7,
                        yAxisMinValue,
                        yAxisMaxValue,
                        xTitle,
                        yTitle,
                        xAxisTitleTextSize,
                        xAxisLabelSize,
                        yAxisTitleTextSize,
                        yAxisLabelSize,
                        yScaleLabelSize);

                float barWidth, barSpace;
                TypedValue tv = new TypedValue();
                // TypedValue.getFloat reads the raw data as a plain float, so the bar width and
                // spacing resources are expected to be float-format dimen items rather than sized
                // dimensions.
                getResources().getValue(R.dimen.dash_top_chart_bar_width, tv, true);
                barWidth = tv.getFloat();
                getResources().getValue(R.dimen.dash_top_chart_bar_spacing, tv, true);
                barSpace = tv.getFloat();

                line.applyStyle(showAxes,
                        xAxisLineColor,
                        showPoints,
                        showLines,
                        zoomButtonColor,
                        zoomButtonsTextColor,
                        margins,
                        yAxisTitleColor,
                        roundChartValuesForYAxis,
                        xLabels,
                        propTypeface,
                        xLabelsTypeface,
                        showZoomButtons,
                        barWidth,
                        barSpace);

                line.f.m = false;
                line.f.n = false;
                line.f.j = false;
                line.f.r = false;

                // Makes the holder visible and clears it before adding the new chart view, so a
                // reload replaces the previous chart instead of stacking a second one.
                LinearLayout linearChartHolder = (LinearLayout) rootView.findViewById(R.id.topBuysChartHolder);
                linearChartHolder.setVisibility(View.VISIBLE);

                i.a.a chart = new i.a.a(linearChartHolder.getContext(), line);
                chart.b();
                chart.setBackgroundColor(0);
                chart.a();

                linearChartHolder.removeAllViews();
                linearChartHolder.addView(chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        } else {
            // Without a cached reply, the spinner is hidden and the no-data message shown only
            // after a failed request; otherwise the spinner keeps running.
            if (isRequestFailed() && rootView != null) {
                defaultMessageView.setVisibility(View.VISIBLE);
                hideSpinner(rootView);
            }
        }
        rootView.invalidate();
    }

    /**
     * Fills one row, leaving a field as inflated when its argument is null; the variation is the
     * current share minus the previous share and is computed only when a sales value exists.
     */
    public final void bindTopBuyItem(TopBuyBinding item, String topSelling, Double value, Double percentage, Double prevPercentage) {
        if (topSelling != null) {
            item.descriptionText.setText(topSelling);
        }

        if (percentage != null) {
            item.percentageText.setText(getString(R.string.billing_top_buy_sales_percentage,
                    NumberFormats.largeValueFormat.format(percentage)));
        }

        if (value != null) {
            Double percentageVariation = null;

            if (percentage != null) {
                if (prevPercentage != null) {
                    percentageVariation = percentage - prevPercentage;
                } else {
                    // A product with no previous share is shown as a +100 change.
                    percentageVariation = 100.0;
                }
            }

            // When the current share is missing or the share has not changed, the row shows the
            // not-available text in grey and hides the arrow.
            if (percentageVariation == null || percentageVariation == 0) {
                item.variationText.setText(getResources().getString(R.string.informationNotAvailableStr));
                item.variationText.setTextColor(getResources().getColor(R.color.appgrey));
                item.variationIcon.setVisibility(View.INVISIBLE);
            } else if (percentageVariation > 0) {
                // Values of 10 or more use the large format; for example, 30 now against 25 before
                // gives +5 in the small format, and 40 against 28 gives +12 in the large one, both
                // in green with an up arrow.
                String formattedValue = (percentageVariation >= 10 ? NumberFormats.largeValueFormat : NumberFormats.smallValueFormat).format(percentageVariation);
                String prefix = "+";
                item.variationText.setText(prefix + formattedValue + "%");
                item.variationText.setTextColor(getResources().getColor(R.color.dashboard_darkgreen));
                item.variationIcon.setImageResource(R.drawable.dashboard_topvendas_balanco_up);
            } else if (percentageVariation < 0) {
                // Falls use the same threshold on the magnitude, so -10 or below takes the large
                // format; unlike the rise case, no sign is prepended here.
                String formattedValue = (percentageVariation <= -10 ? NumberFormats.largeValueFormat : NumberFormats.smallValueFormat).format(percentageVariation);
                item.variationText.setText(formattedValue + "%");
                item.variationText.setTextColor(getResources().getColor(R.color.red));
                item.variationIcon.setImageResource(R.drawable.dashboard_topvendas_balanco_down);
            } else {
                item.variationText.setVisibility(View.INVISIBLE);
                item.variationIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and shows the spinner before loadData, which finds its views under
        // rootView and may hide the spinner straight away when the reply is already cached.
        rootView = inflater.inflate(R.layout.dashboard_top_buys_fragment, container, false);
        showSpinner(rootView);

        loadData();

        return rootView;
    }

    @Override
    public void showSpinner(View rootView) {
        // Also hides the no-data message, so the message is gone while the spinner runs.
        super.showSpinner(rootView);
        TextView defaultMessageView = (TextView) rootView.findViewById(R.id.defaultNoTopBuysDataMessage);
        defaultMessageView.setVisibility(View.GONE);
    }
}
