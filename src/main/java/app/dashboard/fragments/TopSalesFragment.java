/*
 * Shows a top-sales dashboard item for three product sub-types, voice, SMS and data, built from a
 * reply read out of the dashboard cache by the key in the fragment's arguments. bindData sorts the
 * current and previous period records into the three sub-types by matching their names against
 * localized titles. It computes each sub-type's share of the current total and hands each row to
 * bindStatRow, which writes the amount line, the change against the previous period and the top
 * product. It then builds a bar chart of the three shares in the chart holder. onCreateView shows
 * the spinner and binds at once from whatever the cache holds.
 */
package app.dashboard.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import app.chart.LineChartRenderer;
import app.chart.Point2;
import app.chart.Series;
import app.seller.report.AppContext;
import app.util.AppSettings;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.TopSalesSubTypeAggregationRecord;
import wit.sire.mSeller.common.protocol.response.SalesTopProductSubTypesReply;
import wit.sire.mSeller.ui.custom.AutoAdjustTextView;

/** This class represents the top voice/sms/data sales dashboard item. */
public class TopSalesFragment
        extends DashboardBaseFragment {

    @Override
    public void bindData() {

        String cacheKey = getArguments().getString("cacheKey");

        MManager storeClient = (MManager) AppContext.instance;

        SalesTopProductSubTypesReply topSalesReply = (SalesTopProductSubTypesReply) storeClient.getDashboardCache()
                .get(cacheKey);

        // initialize views -------------------------------------------------------------------------------
        AutoAdjustTextView voiceSalesTV = (AutoAdjustTextView) view.findViewById(R.id.voiceTopSalesInfo);
        AutoAdjustTextView voiceSalesPV = (AutoAdjustTextView) view.findViewById(R.id.voicePercentageVariation);
        ImageView voiceEvolutionI = (ImageView) view.findViewById(R.id.voiceEvolutionIndicator);
        AutoAdjustTextView voiceTopProductTV = (AutoAdjustTextView) view.findViewById(R.id.voiceTopProductDetail);

        AutoAdjustTextView smsSalesTV = (AutoAdjustTextView) view.findViewById(R.id.smsTopSalesInfo);
        AutoAdjustTextView smsSalesPV = (AutoAdjustTextView) view.findViewById(R.id.smsPercentageVariation);
        ImageView smsEvolutionI = (ImageView) view.findViewById(R.id.smsEvolutionIndicator);
        AutoAdjustTextView smsTopProductTV = (AutoAdjustTextView) view.findViewById(R.id.smsTopProductDetail);

        AutoAdjustTextView dataSalesTV = (AutoAdjustTextView) view.findViewById(R.id.dataTopSalesInfo);
        AutoAdjustTextView dataSalesPV = (AutoAdjustTextView) view.findViewById(R.id.dataPercentageVariation);
        ImageView dataEvolutionI = (ImageView) view.findViewById(R.id.dataEvolutionIndicator);
        AutoAdjustTextView dataTopProductTV = (AutoAdjustTextView) view.findViewById(R.id.dataTopProductDetail);

        TextView noDataMessage = (TextView) view.findViewById(R.id.defaultNoTopSalesDataMessage);

        // A null reply means nothing is cached under the key. In that case only a failed request
        // changes the view.
        if (topSalesReply != null) {

            String voiceTitle = getResources().getString(R.string.voiceTitleStr);
            String smsTitle = getResources().getString(R.string.smsTitleStr);
            String dataTitle = getResources().getString(R.string.dataTitleStr);

            // The spinner is hidden as soon as a reply exists, even if none of its records match a
            // sub-type.
            hideSpinner(view);

            // Slot 1 is voice, slot 2 is SMS and slot 3 is data. Amount1 is the current period and
            // Amount2 the previous one. A null amount means no record matched, and bindStatRow
            // then leaves the parts that need it untouched.
            String pkgSubType1Name = "";
            Double pkgSubType1Amount1 = null;
            Double pkgSubType1Amount2 = null;
            String pkgSubType2Name = "";
            Double pkgSubType2Amount1 = null;
            Double pkgSubType2Amount2 = null;
            String pkgSubType3Name = "";
            Double pkgSubType3Amount1 = null;
            Double pkgSubType3Amount2 = null;
            String topProduct1 = "";
            String topProduct2 = "";
            String topProduct3 = "";

            List<TopSalesSubTypeAggregationRecord> currentPeriod = topSalesReply.getRecordsCurrentPeriod();

            // Names are compared with the localized titles, ignoring case, so records must carry
            // the same names as the device's string resources. A later record with the same name
            // overwrites an earlier one. Records with other names or null names are ignored.
            for (TopSalesSubTypeAggregationRecord record : currentPeriod) {

                if (record.getProductSubTypeName() != null && record.getProductSubTypeName()
                                                                    .equalsIgnoreCase(voiceTitle)) {
                    pkgSubType1Name = record.getProductSubTypeName();
                    pkgSubType1Amount1 = record.getSalesStats().getCredit().getFormattedCredit();
                    topProduct1 = record.getTopProductName();
                } else {
                    if (record.getProductSubTypeName() != null && record
                            .getProductSubTypeName().equalsIgnoreCase(smsTitle)) {
                        pkgSubType2Name = record.getProductSubTypeName();
                        pkgSubType2Amount1 = record.getSalesStats().getCredit().getFormattedCredit();
                        topProduct2 = record.getTopProductName();
                    } else if (record.getProductSubTypeName() != null && record
                            .getProductSubTypeName().equalsIgnoreCase(dataTitle)) {
                        pkgSubType3Name = record.getProductSubTypeName();
                        pkgSubType3Amount1 = record.getSalesStats().getCredit().getFormattedCredit();
                        topProduct3 = record.getTopProductName();
                    }
                }

            }

            List<TopSalesSubTypeAggregationRecord> previousPeriod = topSalesReply.getRecordsPreviousPeriod();

            // Only amounts are taken from the previous period. Names and top products come from
            // the current period alone.
            for (TopSalesSubTypeAggregationRecord record : previousPeriod) {

                if (record.getProductSubTypeName() != null && record.getProductSubTypeName()
                                                                    .equalsIgnoreCase(voiceTitle)) {
                    pkgSubType1Amount2 = record.getSalesStats().getCredit().getFormattedCredit();
                } else {
                    if (record.getProductSubTypeName() != null && record.getProductSubTypeName()
                                                                        .equalsIgnoreCase(smsTitle)) {
                        pkgSubType2Amount2 = record.getSalesStats().getCredit()
                                                   .getFormattedCredit();
                    } else if (record.getProductSubTypeName() != null && record.getProductSubTypeName()
                                                                               .equalsIgnoreCase(dataTitle)) {
                        pkgSubType3Amount2 = record.getSalesStats().getCredit()
                                                   .getFormattedCredit();
                    }
                }

            }

            // A missing sub-type counts as zero, both in this total and in its own share.
            double totalAmount =
                    (pkgSubType1Amount1 != null ? pkgSubType1Amount1 : 0.0)
                            + (pkgSubType2Amount1 != null ? pkgSubType2Amount1
                            : 0.0) + (pkgSubType3Amount1 != null ? pkgSubType3Amount1 : 0.0);

            // Each share is a percentage of the current total. Example: voice 50, SMS 30 and data
            // 20 give a total of 100 and shares of 50, 30 and 20. A total of zero or less gives
            // every share 0 instead of dividing.
            double pkgSubType1Percent =
                    totalAmount > 0 ? (pkgSubType1Amount1 != null ? pkgSubType1Amount1
                            : 0.0) / totalAmount * 100 : 0.0;
            double pkgSubType2Percent =
                    totalAmount > 0 ? (pkgSubType2Amount1 != null ? pkgSubType2Amount1
                            : 0.0) / totalAmount * 100 : 0.0;
            double pkgSubType3Percent =
                    totalAmount > 0 ? (pkgSubType3Amount1 != null ? pkgSubType3Amount1
                            : 0.0) / totalAmount * 100 : 0.0;

            bindStatRow(pkgSubType1Name, pkgSubType1Amount1, pkgSubType1Amount2, topProduct1, voiceSalesTV,
                    voiceSalesPV, voiceEvolutionI, voiceTopProductTV, pkgSubType1Percent);
            bindStatRow(pkgSubType2Name, pkgSubType2Amount1, pkgSubType2Amount2, topProduct2, smsSalesTV,
                    smsSalesPV, smsEvolutionI, smsTopProductTV, pkgSubType2Percent);
            bindStatRow(pkgSubType3Name, pkgSubType3Amount1, pkgSubType3Amount2, topProduct3, dataSalesTV,
                    dataSalesPV, dataEvolutionI, dataTopProductTV, pkgSubType3Percent);

            // The no-data message is hidden only when all three sub-types have a current amount.
            // Otherwise its visibility is left as it was.
            if (pkgSubType1Amount1 != null && pkgSubType2Amount1 != null && pkgSubType3Amount1 != null) {
                noDataMessage.setVisibility(View.GONE);
            }

            // The chart plots shares, not amounts. yMax below is 100 to match that scale.
            double[] valuesChart = {pkgSubType1Percent, pkgSubType2Percent, pkgSubType3Percent};

            // Colors go by index and match the order of valuesChart: orange for voice, green for
            // SMS, blue for data.
            int[] colorsArray = {view.getResources().getColor(R.color.dashboard_orange),
                    view.getResources().getColor(R.color.dashboard_green),
                    view.getResources().getColor(R.color.dashboard_blue)
            };

            LinkedList<Series> seriesList = new LinkedList<>();
            LinkedList<Point2> backgroundPoints = new LinkedList<Point2>();

            // Bars sit at x = 0.5, 1.0 and 1.5. The first series puts a point of height 100 in the
            // background color at each position, so every slot has a full-height bar behind its
            // value.
            double c = 0.5;
            double x = c;
            for (int i = 0; i < valuesChart.length; i++) {
                backgroundPoints.add(new Point2(x, 100));
                x = x + c;
            }

            seriesList.add(new Series("DefaultSet", this.getResources()
                                                        .getColor(R.color.dashboard_background), backgroundPoints));

            // Each sub-type gets its own series, non-zero only at its own position, so each bar
            // takes its own color. Example with shares {50, 30, 20}: Set 0 holds (0.5, 50), (1.0,
            // 0) and (1.5, 0).
            for (int i = 0; i < valuesChart.length && i < colorsArray.length; i++) {

                LinkedList<Point2> barPoints = new LinkedList<Point2>();
                x = c;
                for (int j = 0; j < valuesChart.length; j++) {
                    barPoints.add(new Point2(x, i == j ? valuesChart[i] : 0.0));
                    x = x + c;
                }

                seriesList.add(new Series("Set " + i, colorsArray[i], barPoints));
            }



            // The second argument receives the series count, here 4: the background series plus
            // three bar series.
            LineChartRenderer chart =
                    new LineChartRenderer(new i.a.f.d_2
                            (), new i.a.g.c_2
                            (seriesList.size()), 2);

            chart.loadEntries(seriesList, false);

            double zeroValue = 0.01;
            double xMin = 0.3;
            // xMax = 0.3 + 2 × 0.5 + 0.4 = 1.7. The x range 0.3 to 1.7 therefore leaves 0.2 on
            // each side of the outer bars at 0.5 and 1.5.
            double xMax = xMin + (valuesChart.length - 1) * 0.5 + 0.4;
            double yMax = 100;
            chart.applyLabels(Color.GRAY, null, null, xMin, xMax, zeroValue, yMax, "", "", 0, 0, 0, 0, 0);

            // getFloat reads the raw resource value, so these dimen entries must be declared as
            // plain floats, not as dimensions with units.
            TypedValue tvBar = new TypedValue();
            getResources()
                    .getValue(R.dimen.dash_top_chart_bar_width, tvBar, true);
            float topChartBarWidth = tvBar.getFloat();

            TypedValue tvSpace = new TypedValue();
            getResources()
                    .getValue(R.dimen.dash_top_chart_bar_spacing, tvSpace, true);
            float topChartBarSpacing = tvSpace.getFloat();

            chart.applyStyle(false, Color.GRAY, false, false, Color.GRAY, Color.WHITE, new int[]
                    {0, 0, 10, 0}, 0, false, new double[0], Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD, true,
                    topChartBarWidth, topChartBarSpacing);

            i.a.g.a renderer = chart.f;
            renderer.m = false;
            renderer.n = false;
            renderer.j = false;
            renderer.r = false;

            LinearLayout layout = (LinearLayout) view.findViewById(R.id.topSalesChartHolder);

            i.a.a chartView = new i.a.a(layout
                    .getContext(), chart);
            chartView.b();
            chartView.setBackgroundColor(Color.TRANSPARENT);



            chartView.a();

            // Any earlier chart view is removed first, so binding again replaces the chart instead
            // of adding a second one.
            layout.removeAllViews();

            layout.addView(chartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        } else {

            // With no reply and a failed request, the no-data message takes the spinner's place.
            // With no reply and no failure, the spinner keeps showing.
            if (isRequestFailed()) {
                if (view != null) {
                    TextView tv = (TextView) view.findViewById(R.id.defaultNoTopSalesDataMessage);
                    tv.setVisibility(View.VISIBLE);

                    hideSpinner(view);
                }
            }

        }

        // Requests a redraw after the text, visibility and chart changes above.
        view.invalidate();
    }

    /**
     * Any view argument may be null, and that part is then skipped. When currentAmount is null,
     * the stat text is not touched.
     */
    public final void bindStatRow(String title, Double currentAmount, Double previousAmount, String topProduct,
            TextView statTV, TextView statPV, ImageView statEI, TextView topProductsTV,
            double percentage) {

        // This unit comes from the settings and is shown right after the amount in the stat text.
        String currency = AppSettings.SettingsLookup
                .getValue("systemUnit");

        // Builds "title amount " in bold, followed by "unit (share%)" scaled by the
        // dash_span_text_size_ratio factor. The scaled span is found from the end of the string,
        // so it covers exactly scaledText whatever the lengths of the title and the amount.
        if (statTV != null && currentAmount != null) {

            String boldText = title + " " + NumberFormats.standardFormat
                    .format(currentAmount) + " ";
            String scaledText = currency + " (" + NumberFormats.standardFormat
                    .format(percentage) + "%)";
            SpannableString spanStr = new SpannableString(
                    boldText + scaledText);
            TypedValue tvSpanTextSizeRatio = new TypedValue();
            getResources()
                    .getValue(R.dimen.dash_span_text_size_ratio, tvSpanTextSizeRatio, true);
            spanStr.setSpan(new RelativeSizeSpan(tvSpanTextSizeRatio
                                                         .getFloat()), spanStr.length() - scaledText.length(), spanStr.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            statTV.setText(spanStr);
        }

        // The change row needs both amounts and both views. If any of them is null, the row is
        // left untouched.
        if (statPV != null && statEI != null && currentAmount != null && previousAmount != null) {

            // This is the change against the previous period. Example: 120 against 100 gives +20.
            // It is computed before the zero check. With doubles, a zero previousAmount gives
            // Infinity or NaN instead of throwing, and that value is not shown.
            double value = ((currentAmount) - (previousAmount)) / (previousAmount) * 100.0;

            if (previousAmount != 0.0) {
                // A rise is shown with a plus sign, in dark green, with the up icon. Values of 10
                // or more use standardFormat and smaller ones smallValueFormat, so 9.5 and 12 are
                // formatted differently.
                if (value > 0.0) {

                    statPV.setText("+" + ((value >= 10 ? NumberFormats.standardFormat
                            : NumberFormats.smallValueFormat)).format(value) + "%");
                    statPV.setTextColor(getResources().getColor(R.color.dashboard_darkgreen));
                    statEI.setImageResource(R.drawable.dashboard_topvendas_balanco_up);

                } else if (value < 0.0) {

                    // A fall already carries its own minus sign from the formatter and is shown in
                    // red with the down icon. Values of -10 or less use standardFormat.
                    statPV.setText(((value <= -10 ? NumberFormats.standardFormat :
                            NumberFormats.smallValueFormat)).format(value) + "%");
                    statPV.setTextColor(getResources().getColor(R.color.red));
                    statEI.setImageResource(R.drawable.dashboard_topvendas_balanco_down);

                } else {
                    // An unchanged amount hides both the value and the icon. INVISIBLE keeps their
                    // space in the layout.
                    statPV.setVisibility(View.INVISIBLE);
                    statEI.setVisibility(View.INVISIBLE);
                }
            } else {

                // With a zero previous amount the change cannot be shown, so a grey not-available
                // text appears and the icon is hidden.
                statPV.setText(getResources().getString(R.string.informationNotAvailableStr));
                statPV.setTextColor(getResources().getColor(R.color.appgrey));
                statEI.setVisibility(View.INVISIBLE);
            }
        }

        if (topProductsTV != null) {

            // A null, empty or blank product name hides the whole line with GONE, which also
            // removes its space from the layout.
            if (topProduct != null && topProduct.trim().length() > 0) {

                // The title is formatted into the topSalesPackageStr resource. That prefix is
                // bold, and the product name after it takes the title color, with its span found
                // from the end of the string.
                String mutablePart = getResources().getString(R.string.topSalesPackageStr, title) + " ";
                String s = mutablePart + topProduct;
                SpannableString ss = new SpannableString(s);

                ForegroundColorSpan fcs = new ForegroundColorSpan(
                        getResources().getColor(R.color.dashboard_title));
                ss.setSpan(fcs, s.length() - topProduct.length(), s.length(),
                           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, mutablePart.length(),
                           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                topProductsTV.setText(ss);

            } else {
                topProductsTV.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflaterA, ViewGroup container, Bundle savedInstanceState) {

        view = inflaterA.inflate(R.layout.dashboard_top_sales_fragment, container, false);

        // showSpinner also hides the no-data message, so an old message does not stay on screen
        // while loading.
        showSpinner(view);

        bindData();

        return view;
    }

    /**
     * Adds hiding of this item's no-data message to the base spinner. bindData shows the message
     * again only when the request has failed.
     */
    @Override
    public void showSpinner(View view) {
        super.showSpinner(view);
        TextView tv = (TextView) view.findViewById(R.id.defaultNoTopSalesDataMessage);
        tv.setVisibility(View.GONE);
    }

}
