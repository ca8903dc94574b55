/*
 * Shows a sales chart for the entity this fragment is bound to, chosen by three spinners (time
 * span, units, aggregation) and three toggles (current period, previous period, sum). loadReports
 * looks up the wanted periods in the app-wide reports cache under keys from buildCacheKey. If a
 * period is missing, it starts one background ReportTask whose handler depends on the entity type
 * and on whether the evolution (sum) or distribution report is wanted. onResult stores the reply
 * in the cache and calls loadReports again, which sends the next missing request or, once nothing
 * is missing, calls renderReport. renderReport reads the cache again, turns the replies into one
 * or two series and places a LineChartRenderer view in the chart holder. initSpinners must run
 * before any loading, because loadReports and buildCacheKey read the spinners' current selections.
 */
package app.map.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chart.LineChartRenderer;
import app.chart.Point2;
import app.chart.Series;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.datepicker.DateRangeDialogFragment;
import app.operation.request.StatsPeriodReportDetailRequest;
import app.operation.request.StatsPeriodReportRequest;
import app.operation.request.StatsPeriodRequest;
import app.operation.request.StatsPeriodRequestC;
import app.operation.request.StatsTargetDetailRequest;
import app.operation.request.StatsTargetRequest;
import app.operation.request.StatsTargetRequest2;
import app.operation.request.StatsTargetRequestB;
import app.spinner.picker.AlertDialog;
import app.spinner.picker.ItemAdapter;
import app.task.base.TaskHandler;
import app.ui.navigation.ProgressBaseActivity;
import app.seller.core.util.DateFormats;
import app.util.NumberFormats;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.CreditValue;
import wit.sire.mSeller.common.model.CurrencyValue;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.SalesAggregationRecord;
import wit.sire.mSeller.common.model.SalesStatsRecords;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.StatsTargetType;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.common.protocol.response.SalesDistributionReply;
import wit.sire.mSeller.common.protocol.response.SalesEvolutionStatsReply;
import wit.sire.mSeller.core.operationsV2.AgentSalesDistributionHandler;
import wit.sire.mSeller.core.operationsV2.AgentSalesEvolutionHandler;
import wit.sire.mSeller.core.operationsV2.SellerSalesDistributionHandler;
import wit.sire.mSeller.core.operationsV2.SellerSalesEvolutionHandler;
import wit.sire.mSeller.core.operationsV2.StoreSalesDistributionHandler;
import wit.sire.mSeller.core.operationsV2.StoreSalesEvolutionHandler;
import wit.sire.mSeller.core.operationsV2.TecSalesDistributionHandler;
import wit.sire.mSeller.core.operationsV2.TecSalesEvolutionHandler;
import wit.sire.mSeller.ui.custom.CustomSpinner;

/**
 * Registered as the spinners' item listener in initSpinners, and as an EntityListener so that
 * onEntityChanged can reset every selection when another entity is chosen.
 */
public class ReportsManagementFragment extends BaseFragment implements EntityListener, AdapterView.OnItemSelectedListener {
    public static final int DEFAULT_INDEX = 0;
    public View rootView;
    /**
     * Spinner labels as plain strings, compared case-insensitively with resource strings
     * everywhere; null means not chosen yet, and onCreateView fills them from the saved state, the
     * arguments or defaults.
     */
    public String timeSpan;
    public String units;
    public String aggregator;
    /**
     * Boxed so that null can mean not yet restored; renderReport, loadReports and the button
     * listeners unbox them, so onCreateView must have filled them before those run.
     */
    public Boolean currentData;
    public Boolean previousData;
    /**
     * True selects the evolution (SalesEvolutionStatsReply) report, false the distribution
     * (SalesDistributionReply) report, both in the cache key and in the service chosen.
     */
    public Boolean sumData;
    public CustomSpinner timeSpinner;
    public CustomSpinner unitsSpinner;
    public CustomSpinner aggregationSpinner;
    public Button currentPeriodButton;
    public Button previousPeriodButton;
    public TextView noDataText;
    public ImageButton sumButton;
    public TextView customDateInfoText;
    /**
     * Custom range bounds in epoch millis, 0 meaning none; onRangeSelected sets the start to the
     * first millisecond of its day and the end to the last, and buildCacheKey appends both for the
     * custom time span.
     */
    public long customStartMillis = 0L;
    public long customEndMillis = 0L;
    /**
     * Which period the in-flight request asked for; onResult reads it to pick the cache key and to
     * decide whether to set dataStale.
     */
    public boolean lastRequestCurrent;
    /**
     * Each flag is cleared by initSpinners and set the first time its spinner reports a selection;
     * onItemSelected reloads only once all three are set.
     */
    public boolean timeChanged = false;
    public boolean unitsChanged = false;
    public boolean aggregationChanged = false;
    public ISireEntity entity;
    /**
     * Set when a current-period reply arrives. While true, loadReports does not request the
     * current period again, and renderReport shows the no-data text when that entry is still
     * missing. User actions that change the selection clear it.
     */
    public boolean dataStale;
    /**
     * The last handler started for each report kind, kept so its reply can be disabled when the
     * selection or entity changes, on Cancel and on destroy.
     */
    public TaskHandler distributionTask;
    public TaskHandler evolutionTask;
    /**
     * True once this fragment is the spinners' item listener; setUserVisibleHint uses it to run
     * initSpinners only until the listeners are attached.
     */
    public boolean listenersAttached;

    /**
     * Set on the spinners while initSpinners fills and preselects them, so those changes do not
     * reach onItemSelected.
     */
    public final IdleItemListener itemListener = new IdleItemListener();

    /**
     * Draws the chart from the cache without sending requests. It sets the period button labels,
     * shows or hides the custom range text, then either clears the chart holder when an enabled
     * period has no cached reply or builds the label and value lists and renders them.
     */
    public final void renderReport() {
        // timeSpinner is null until initSpinners has run; until then the button labels are left as
        // they are.
        if (timeSpinner != null) {
            // Load the time period labels
            String todayStr = getResources().getString(R.string.reportsTimeTodayStr);
            String yesterdayStr = getResources().getString(R.string.reportsTimeYesterdayStr);
            String beforeYesterdayStr = getResources().getString(R.string.reportsTimeBeforeYesterdayStr);
            String currentWeekStr = getResources().getString(R.string.reportsTimeCurrentWeekStr);
            String lastWeekStr = getResources().getString(R.string.reportsTimeLastWeekStr);
            String currentMonthStr = getResources().getString(R.string.reportsTimeCurrentMonthStr);
            String lastMonthStr = getResources().getString(R.string.reportsTimeLastMonthStr);
            String currentPeriodStr = getResources().getString(R.string.reportsTimeCurrentPeriodStr);
            String previousPeriodStr = getResources().getString(R.string.reportsTimePreviousPeriodStr);
            // Adjust the labels of the time period buttons if possible
            String selectedTimeSpanLabel = (String) timeSpinner.getSelectedItem();
            if (selectedTimeSpanLabel.equalsIgnoreCase(todayStr)) {
                currentPeriodButton.setText(todayStr);
                previousPeriodButton.setText(yesterdayStr);
            } else if (selectedTimeSpanLabel.equalsIgnoreCase(yesterdayStr)) {
                currentPeriodButton.setText(yesterdayStr);
                previousPeriodButton.setText(beforeYesterdayStr);
            } else if (selectedTimeSpanLabel.equalsIgnoreCase(currentWeekStr)) {
                currentPeriodButton.setText(currentWeekStr);
                previousPeriodButton.setText(lastWeekStr);
            } else if (selectedTimeSpanLabel.equalsIgnoreCase(currentMonthStr)) {
                currentPeriodButton.setText(currentMonthStr);
                previousPeriodButton.setText(lastMonthStr);
            } else {
                currentPeriodButton.setText(currentPeriodStr);
                previousPeriodButton.setText(previousPeriodStr);
            }
        }
        // Looked up on every render, so these fields always point at views of the current
        // rootView.
        noDataText = (TextView) this.rootView.findViewById(R.id.noReportDataAvailable);
        customDateInfoText = (TextView) this.rootView.findViewById(R.id.reportCustomDateInfo);
        if (customDateInfoText != null) {
            // Show custom date range if set.
            if (customStartMillis > 0L && customEndMillis > 0L && customEndMillis > customStartMillis) {
                // Show custom date range label
                customDateInfoText.setVisibility(View.VISIBLE);
                // The pattern comes from the presentation.date.format.pattern property, falling
                // back to dd/MM/yyyy, and is applied with AppContext.locale.
                SimpleDateFormat sdf = new SimpleDateFormat(AppContext.instance.getConfig().properties
                        .getProperty("presentation.date.format.pattern", "dd/MM/yyyy"), AppContext.locale);
                customDateInfoText.setText(getString(R.string.reportsCustomDateTemplate, sdf.format(customStartMillis), sdf.format(customEndMillis)));
            } else {
                // Hide custom date range label
                customDateInfoText.setVisibility(View.GONE);
            }
        }
        // The reply for the current period is stored under the key built with isCurrentPeriod
        // false, because onResult passes !lastRequestCurrent. So currentEvolution reads that key
        // and is checked against currentData, and previousEvolution reads the other key and is
        // checked against previousData.
        Reply currentEvolution = (Reply) ((MManager) AppContext.instance).getReportsCache().get(buildCacheKey(false, sumData));
        Reply previousEvolution = (Reply) ((MManager) AppContext.instance).getReportsCache().get(buildCacheKey(true, sumData));
        // Final so that it stays the one holder this render clears and fills.
        final LinearLayout container = (LinearLayout) rootView.findViewById(R.id.reportMgmtChartHolder);

        // Plot the charts here
        if ((currentEvolution == null && currentData) || (previousEvolution == null && previousData)) {
            if (noDataText != null) {
                // Reports are not cached yet or something wrong happened
                if (dataStale) {
                    noDataText.setText(getResources().getString(R.string.reportsNoDataAvailable));
                    noDataText.setVisibility(View.VISIBLE);
                }
            }
            // Remove previous charts if necessary
            container.removeAllViews();
        } else {
            // Raw lists: dates holds the x-axis labels, and the two value lists hold
            // SalesStatsRecords in the same order as those labels.
            LinkedList dates = new LinkedList<>();
            LinkedList currentValues = new LinkedList<>();
            LinkedList previousValues = new LinkedList<>();
            // Retrieve the evolution or distribution data
            if (sumData) {
                SalesEvolutionStatsReply current = (SalesEvolutionStatsReply) currentEvolution;
                SalesEvolutionStatsReply previous = (SalesEvolutionStatsReply) previousEvolution;
                if (currentData && current != null && previousData && previous != null) {
                    // Merge both date labels into one label per bar pair
                    float singleSpacing = getResources().getDimension(R.dimen.report_chart_double_bar_single_label_spacing);
                    float doubleSpacing = getResources().getDimension(R.dimen.report_chart_double_bar_double_label_spacing);
                    // A char array starts filled with '\0', so replacing that character yields a
                    // string of exactly that many spaces.
                    String singleSpacer = new String(new char[(int) singleSpacing]).replace('\0', ' ');
                    String doubleSpacer = new String(new char[(int) doubleSpacing]).replace('\0', ' ');
                    if (current.getStatisticsDates() != null && previous.getStatisticsDates() != null) {
                        // Runs up to the longer date list. With 3 current and 5 previous dates,
                        // indexes 0 to 2 give previous + double spacer + current, and indexes 3
                        // and 4 give previous + single spacer.
                        for (int i = 0; i < current.getStatisticsDates().size() || i < previous.getStatisticsDates().size(); i++) {
                            StringBuilder date = null;
                            if (i < current.getStatisticsDates().size() && i < previous.getStatisticsDates().size()) {
                                // Previous comes first in each label, matching the series order
                                // below, where previous values form the first line.
                                date = new StringBuilder().append((String) previous.getStatisticsDates().get(i)).append(doubleSpacer).append((String) current.getStatisticsDates().get(i));
                            } else if (i >= current.getStatisticsDates().size()) {
                                if (i < previous.getStatisticsDates().size()) {
                                    date = new StringBuilder().append((String) previous.getStatisticsDates().get(i)).append(singleSpacer);
                                }
                            } else {
                                // Reached when only the current list has an entry at this index,
                                // so the label is padded on the left.
                                date = new StringBuilder().append(singleSpacer).append((String) current.getStatisticsDates().get(i));
                            }
                            if (date != null) {
                                dates.add(date.toString());
                            }
                        }
                    }
                    // Append values
                    if (current.getStatisticsRecords() != null && previous.getStatisticsRecords() != null) {
                        // Each value list takes records only up to its own size, so the two lists
                        // can differ in length when the replies do.
                        for (int i = 0; i < current.getStatisticsRecords().size() || i < previous.getStatisticsRecords().size(); i++) {
                            if (i < current.getStatisticsRecords().size()) {
                                currentValues.add(current.getStatisticsRecords().get(i));
                            }
                            if (i < previous.getStatisticsRecords().size()) {
                                previousValues.add(previous.getStatisticsRecords().get(i));
                            }
                        }
                    }
                } else if (currentData && current != null) {
                    if (current.getStatisticsDates() != null) {
                        dates.addAll(current.getStatisticsDates());
                    }
                    if (current.getStatisticsRecords() != null) {
                        currentValues.addAll(current.getStatisticsRecords());
                    }
                } else if (previousData && previous != null) {
                    if (previous.getStatisticsDates() != null) {
                        dates.addAll(previous.getStatisticsDates());
                    }
                    if (previous.getStatisticsRecords() != null) {
                        previousValues.addAll(previous.getStatisticsRecords());
                    }
                }
            } else {
                SalesDistributionReply current = (SalesDistributionReply) currentEvolution;
                SalesDistributionReply previous = (SalesDistributionReply) previousEvolution;
                if (currentData && previousData) {
                    // LinkedHashMap keeps insertion order, so the keys of the current reply come
                    // first and keys found only in the previous reply follow, and both maps list
                    // their keys in the same order.
                    Map<String, SalesStatsRecords> currentMap = new LinkedHashMap<>();
                    Map<String, SalesStatsRecords> previousMap = new LinkedHashMap<>();
                    // If either reply or its record list is missing, all three lists stay empty
                    // and the no-data text is shown below.
                    if (current != null && current.getRecord() != null && previous != null && previous.getRecord() != null) {
                        // Populate data from the first reply
                        for (SalesAggregationRecord aggregationRecord : current.getRecord()) {
                            // Seller aggregation is keyed and labelled by the aggregator id as a
                            // string, every other aggregation by the aggregator name; two records
                            // with the same key overwrite each other and keep the first position.
                            if (getResources().getString(R.string.reportsAggregationSellerStr).equalsIgnoreCase(aggregator)) {
                                currentMap.put(String.valueOf(aggregationRecord.getAggregatorId()), aggregationRecord.getRecord());
                                // A zero placeholder keeps previousMap aligned with currentMap.
                                // Example: current {A:5, B:3} and previous {B:2, C:7} give keys A,
                                // B, C with current values 5, 3, 0 and previous values 0, 2, 7.
                                previousMap.put(String.valueOf(aggregationRecord.getAggregatorId()), new SalesStatsRecords(
                                        new CreditValue(0L), new CurrencyValue(0L), 0L));
                            } else {
                                currentMap.put(aggregationRecord.getAggregatorName(), aggregationRecord.getRecord());
                                previousMap.put(aggregationRecord.getAggregatorName(), new SalesStatsRecords(
                                        new CreditValue(0L), new CurrencyValue(0L), 0L));
                            }
                        }
                        // Populate data from the second reply
                        for (SalesAggregationRecord aggregationRecord : previous.getRecord()) {
                            if (getResources().getString(R.string.reportsAggregationSellerStr).equalsIgnoreCase(aggregator)) {
                                if (!currentMap.containsKey(String.valueOf(aggregationRecord.getAggregatorId()))) {
                                    currentMap.put(String.valueOf(aggregationRecord.getAggregatorId()), new SalesStatsRecords(
                                            new CreditValue(0L), new CurrencyValue(0L), 0L));
                                }
                            } else {
                                if (!currentMap.containsKey(aggregationRecord.getAggregatorName())) {
                                    currentMap.put(aggregationRecord.getAggregatorName(), new SalesStatsRecords(
                                            new CreditValue(0L), new CurrencyValue(0L), 0L));
                                }
                            }
                            // Putting an existing key into a LinkedHashMap keeps its position, so
                            // the real previous value replaces its placeholder without reordering.
                            previousMap.put(getResources().getString(R.string.reportsAggregationSellerStr).equalsIgnoreCase(aggregator) ?
                                    String.valueOf(aggregationRecord.getAggregatorId()) : aggregationRecord.getAggregatorName(), aggregationRecord.getRecord());
                        }
                        // Build labels and values
                        dates.addAll(currentMap.keySet());
                        currentValues.addAll(currentMap.values());
                        previousValues.addAll(previousMap.values());
                    }
                } else if (currentData) {
                    if (current != null && current.getRecord() != null) {
                        for (SalesAggregationRecord aggregationRecord : current.getRecord()) {
                            dates.add(getResources().getString(R.string.reportsAggregationSellerStr).equalsIgnoreCase(aggregator) ?
                                    String.valueOf(aggregationRecord.getAggregatorId()) : aggregationRecord.getAggregatorName());
                            currentValues.add(aggregationRecord.getRecord());
                        }
                    }
                } else if (previousData) {
                    if (previous != null && previous.getRecord() != null) {
                        for (SalesAggregationRecord aggregationRecord : previous.getRecord()) {
                            dates.add(getResources().getString(R.string.reportsAggregationSellerStr).equalsIgnoreCase(aggregator) ?
                                    String.valueOf(aggregationRecord.getAggregatorId()) : aggregationRecord.getAggregatorName());
                            previousValues.add(aggregationRecord.getRecord());
                        }
                    }
                }
            }

            // Hide the no data label and show the sum button
            if (noDataText != null) {
                noDataText.setVisibility(View.GONE);
            }
            if (sumButton != null) {
                sumButton.setVisibility(View.VISIBLE);
            }

            // Build the chart
            ItemAdapter view = null;
            // Both axis maps link a position on the axis to its label text, in insertion order.
            Map<Double, String> horizontalAxis = new LinkedHashMap<>();
            Map<Double, String> verticalAxis = new LinkedHashMap<>();
            LinkedList<Series> chartSeries = new LinkedList<>();
            double xMin = 0.0;
            double yMax;
            Context context = container.getContext();
            // Determine the type of chart
            boolean displayUnits = (unitsSpinner != null && unitsSpinner.getSelectedItem() != null && getResources().getString(R.string.reportsDisplayUnitsStr).equalsIgnoreCase((String) unitsSpinner.getSelectedItem()));
            boolean displayCurrency = (unitsSpinner != null && unitsSpinner.getSelectedItem() != null && getResources().getString(R.string.reportsDisplayCurrencyStr).equalsIgnoreCase((String) unitsSpinner.getSelectedItem()));
            boolean displayQuantity = (unitsSpinner != null && unitsSpinner.getSelectedItem() != null && getResources().getString(R.string.reportsDisplayQuantityStr).equalsIgnoreCase((String) unitsSpinner.getSelectedItem()));
            // Each line holds one number per record: the sales count, the currency amount or the
            // formatted credit, depending on the units selection.
            LinkedList<Double> firstLine = new LinkedList<>();
            LinkedList<Double> secondLine = new LinkedList<>();
            boolean bothPeriods = currentData && previousData;

            // With both periods on, previousValues go to firstLine and currentValues go to
            // secondLine. Together with the colours below, this keeps the current-period data
            // blue and the previous-period data orange.
            if (bothPeriods) {
                // Previous-period values go to the first line
                for (SalesStatsRecords statsRecord : (LinkedList<SalesStatsRecords>) previousValues) {
                    if (displayQuantity) {
                        firstLine.add((double) statsRecord.getSalesNumber());
                    } else if (displayCurrency) {
                        firstLine.add((double) statsRecord.getCurrency().getCurrency());
                    } else if (displayUnits) {
                        firstLine.add(statsRecord.getCredit().getFormattedCredit());
                    }
                }
                // Current-period values go to the second line
                for (SalesStatsRecords statsRecord : (LinkedList<SalesStatsRecords>) currentValues) {
                    if (displayQuantity) {
                        secondLine.add((double) statsRecord.getSalesNumber());
                    } else if (displayCurrency) {
                        secondLine.add((double) statsRecord.getCurrency().getCurrency());
                    } else if (displayUnits) {
                        secondLine.add(statsRecord.getCredit().getFormattedCredit());
                    }
                }
            } else if (currentData) {
                // With only one period enabled, its values always go to firstLine, and secondLine
                // stays empty.
                for (SalesStatsRecords statsRecord : (LinkedList<SalesStatsRecords>) currentValues) {
                    if (displayQuantity) {
                        firstLine.add((double) statsRecord.getSalesNumber());
                    } else if (displayCurrency) {
                        firstLine.add((double) statsRecord.getCurrency().getCurrency());
                    } else if (displayUnits) {
                        firstLine.add(statsRecord.getCredit().getFormattedCredit());
                    }
                }
            } else if (previousData) {
                for (SalesStatsRecords statsRecord : (LinkedList<SalesStatsRecords>) previousValues) {
                    if (displayQuantity) {
                        firstLine.add((double) statsRecord.getSalesNumber());
                    } else if (displayCurrency) {
                        firstLine.add((double) statsRecord.getCurrency().getCurrency());
                    } else if (displayUnits) {
                        firstLine.add(statsRecord.getCredit().getFormattedCredit());
                    }
                }
            }

            // Either line with values is enough to build a chart; both empty leaves view null.
            if (firstLine.size() != 0 || secondLine.size() != 0) {
                Double[][] points;
                int[] colorArray;
                // An empty secondLine means a single series, blue when currentData is on and
                // orange otherwise.
                if (secondLine.size() == 0) {
                    points = new Double[][]{
                            firstLine.toArray(new Double[firstLine.size()])
                    };
                    colorArray = new int[]{
                        currentData ? rootView.getResources().getColor(R.color.dashboard_blue) : rootView.getResources().getColor(R.color.dashboard_orange)
                    };
                } else {
                    points = new Double[][]{
                            firstLine.toArray(new Double[firstLine.size()]),
                            secondLine.toArray(new Double[secondLine.size()])
                    };
                    colorArray = new int[]{
                        rootView.getResources().getColor(R.color.dashboard_orange),
                        rootView.getResources().getColor(R.color.dashboard_blue)
                    };
                }
                // Each series starts at x = 1 and steps by 1, so values [4.0, 7.0] become points
                // (1, 4) and (2, 7); series are named "Set 0" and "Set 1" in line order.
                for (int i = 0; i < points.length && i < colorArray.length; i++) {
                    // Add data, each series starting at x = 1
                    LinkedList<Point2> data = new LinkedList<>();
                    double pointX = 1.0;
                    for (Double yCounter : points[i]) {
                        double value = yCounter;
                        data.add(new Point2(pointX, value));
                        pointX += 1.0;
                    }
                    chartSeries.add(new Series("Set " + i, colorArray[i], data));
                }
                // Add the x-axis labels
                String[] labels = (String[]) dates.toArray(new String[dates.size()]);
                double xCounter = 1.0;
                for (int i = 0; i < dates.size(); i++) {
                    horizontalAxis.put(xCounter, labels[i]);
                    xCounter += 1.0;
                }
                // Highest value of all series
                yMax = 0.0;
                Iterator<Series> iterator = chartSeries.iterator();
                while (iterator.hasNext()) {
                    Series item = iterator.next();
                    if (item.getMaxY() > yMax) {
                        yMax = item.getMaxY();
                    }
                }
                if (yMax == 0.0) {
                    // Default upper bound when all values are zero
                    yMax = 1000.0;
                }
                // Determine the y-axis label
                String yLabel;
                // Only reached when a units flag matched, so unitsSpinner is set here; the
                // quantity label covers every other selection.
                if (getResources().getString(R.string.reportsDisplayUnitsStr).equalsIgnoreCase((String) unitsSpinner.getSelectedItem())) {
                    yLabel = ((MManager) AppContext.instance).getUnitsLabel();
                } else if (getResources().getString(R.string.reportsDisplayCurrencyStr).equalsIgnoreCase((String) unitsSpinner.getSelectedItem())) {
                    yLabel = ((MManager) AppContext.instance).getString(R.string.local_currency);
                } else {
                    yLabel = getResources().getString(R.string.reportsQuantityLabel);
                }
                float maxYLabels = getResources().getDimension(R.dimen.report_chart_max_y_labels);
                // maxYLabels is read with getDimension, so its pixel value is used as the count.
                // For example, yMax 5000 with 5 labels gives a step of 1000 and labels at 1000,
                // 2000, 3000, 4000 and 5000. Keys are rounded up with Math.ceil, so entries that
                // land on the same key replace each other.
                double step = yMax / maxYLabels;
                // The first label is one step above 0; no label is placed at 0 itself.
                double lowerYBound = step;
                // Calculate the y-axis label positions
                for (int i = 0; i < (int) maxYLabels; i++) {
                    verticalAxis.put(Math.ceil(lowerYBound), NumberFormats.DECIMAL_FORMAT.format(lowerYBound));
                    lowerYBound += step;
                }
                // Ensures a label at the top of the axis; in the example above ceil(5000) equals
                // the loop's last key, so this entry replaces it with the same text.
                verticalAxis.put(Math.ceil(yMax), NumberFormats.DECIMAL_FORMAT.format(yMax));
                // Widest y-axis value, used for the left margin
                String biggestValue = (yMax >= 10000.0) ? NumberFormats.DECIMAL_FORMAT.format(yMax) : "10.000";
                // Configure the chart renderer
                i.a.g.c_2 rendererAnalytics = new i.a.g.c_2(1);
                final LineChartRenderer chart = new LineChartRenderer(new i.a.f.d_2(), rendererAnalytics, 1);
                chart.loadEntries(chartSeries, false);
                float xLabelPadding = getResources().getDimension(R.dimen.report_chart_x_label_padding);
                float yLabelHorizontalPadding = getResources().getDimension(R.dimen.report_chart_y_label_horizontal_padding);
                float yLabelVerticalPadding = getResources().getDimension(R.dimen.report_chart_y_label_vertical_padding);
                float labelFontSize = getResources().getDimension(R.dimen.report_chart_label_font_size);
                float unitsFontSize = getResources().getDimension(R.dimen.report_chart_units_font_size);
                float maxXLabels = getResources().getDimension(R.dimen.report_chart_max_x_labels);
                int labelTextColor = getResources().getColor(R.color.dashboard_title);
                // The visible x range ends at xCounter or maxXLabels, whichever is smaller. The y
                // range runs from 0 to ceil(yMax).
                chart.applyLabels(labelTextColor, horizontalAxis, verticalAxis, xMin, xCounter > maxXLabels ? maxXLabels : xCounter, 0.0, Math.ceil(yMax), "", yLabel, xLabelPadding, yLabelHorizontalPadding, yLabelVerticalPadding, labelFontSize, unitsFontSize);
                float marginTop = getResources().getDimension(R.dimen.report_chart_top_margin);
                TypedValue typedValue = new TypedValue();
                // getValue with resolveRefs true fills a TypedValue, and getFloat reads the
                // resource's raw float rather than a scaled pixel dimension.
                getResources().getValue(R.dimen.report_chart_left_margin_ratio, typedValue, true);
                float marginBottom = getResources().getDimension(R.dimen.report_chart_bottom_margin);
                float marginRight = getResources().getDimension(R.dimen.report_chart_right_margin);
                float singleBarWidth = getResources().getDimension(R.dimen.report_chart_single_bar_width);
                float doubleBarWidth = getResources().getDimension(R.dimen.report_chart_double_bar_width);
                float singleBarSpacing = getResources().getDimension(R.dimen.report_chart_single_bar_spacing);
                float doubleBarSpacing = getResources().getDimension(R.dimen.report_chart_double_bar_spacing);
                // Margins are top, left, bottom, right. The left margin is the label length times
                // the truncated ratio; for example a ratio of 12.0 and a six-character value give
                // 72. Single-bar width and spacing are used only for a distribution report with
                // one period; an evolution report or two periods use the double values.
                chart.applyStyle(true, rootView.getResources().getColor(R.color.chart_axiscolor), false, true, rootView.getResources().getColor(R.color.chart_gridcolor), -1, new int[]{(int) marginTop, biggestValue.length() * (int) typedValue.getFloat(), (int) marginBottom, (int) marginRight}, -1, true, new double[]{0.0, xCounter, 0.0, yMax}, Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD, true, !sumData && !bothPeriods ? singleBarWidth : doubleBarWidth, !sumData && !bothPeriods ? singleBarSpacing : doubleBarSpacing);
                // Apply special attributes
                i.a.g.c_2 renderer = chart.f;
                renderer.Z = false;
                renderer.a0 = false;
                renderer.F = false;
                // Build the view
                view = new ItemAdapter(context, chart);
                view.b();
                view.setBackgroundColor(0);
                view.a();
            }
            // view stays null when neither line had a value, for example when the replies held no
            // records.
            if (view == null) {
                // No data for the selected date range
                if (noDataText != null) {
                    noDataText.setText(getResources().getString(R.string.reportsNoDataAvailable));
                    noDataText.setVisibility(View.VISIBLE);
                }
                // Clean the charts container
                container.removeAllViews();
            } else {
                // Hide the label and show the chart
                if (noDataText != null) {
                    noDataText.setVisibility(View.GONE);
                }
                if (sumButton != null) {
                    sumButton.setVisibility(View.VISIBLE);
                }
                // Cleared first so the holder contains only this chart, which fills it with weight
                // 1.
                container.removeAllViews();
                container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
            }
        }
        // Redraws the whole fragment view after the holder's children changed.
        rootView.invalidate();
    }

    @Override
    public void onResult(final UiResult uiResult) {
        if (!handleResult(uiResult)) {
            String selectedTimeSpan = null;
            if (timeSpinner != null) {
                selectedTimeSpan = (String) timeSpinner.getSelectedItem();
            }
            String selectedUnits = null;
            if (unitsSpinner != null) {
                selectedUnits = (String) unitsSpinner.getSelectedItem();
            }
            String selectedAggregation = null;
            if (aggregationSpinner != null) {
                selectedAggregation = (String) aggregationSpinner.getSelectedItem();
            }
            // Handle the result
            if (uiResult.getErrorList().contains(0) || uiResult.getErrorList().contains(200) || uiResult.getErrorList().isEmpty()) {

                // If the current-period entry is still missing after this reply, dataStale keeps
                // loadReports from asking for it again and lets renderReport show the no-data
                // text.
                if (lastRequestCurrent) {
                    dataStale = true;
                }
                // Save data in cache
                ((MManager) AppContext.instance).getReportsCache().put(buildCacheKey(!lastRequestCurrent, sumData), (Reply) uiResult.getObjectResult());
                hideSpinner(rootView);
                // Either sends the request for the other enabled period still missing or, with
                // everything cached, renders the chart.
                loadReports();
            } else {
                // Set error dialog
                if (getActivity() != null) {
                    dialog = new AlertDialog(getActivity());
                    dialog.setTitle(getString(R.string.reportsPrefixStr));
                    // The result's message is shown when it is non-blank; otherwise the generic
                    // rejection text is used.
                    dialog.showMessage(uiResult.getErrorMessage() != null && uiResult.getErrorMessage().trim().length() > 0 ? uiResult.getErrorMessage() : this.getResources().getString(R.string.request_rejected));
                    // Repeat calls loadReports with the same selection; since nothing was cached,
                    // the same request is sent again.
                    dialog.setPositiveButton(R.string.repeat, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideSpinner(rootView);
                            dialog.dismiss();
                            loadReports();
                        }
                    });
                    dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel drops the pending replies, renders whatever is cached and
                            // then sets the loading-failure text, so that text wins over any text
                            // renderReport set.
                            disableRunningTasks();
                            renderReport();
                            hideSpinner(rootView);
                            dialog.dismiss();
                            noDataText.setVisibility(View.VISIBLE);
                            noDataText.setText(getResources().getString(R.string.reports_loading_fail));
                        }
                    });
                    dialog.show();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.reports_management_fragment, container, false);
        this.dataStale = false;
        this.entity = getEntity();
        this.listenersAttached = false;

        // Saved state takes priority over the arguments; with neither, every field below gets its
        // default.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        if (timeSpan == null) {
            timeSpan = bundle != null && bundle.getString("timeSpan") != null ? bundle.getString("timeSpan") : getResources().getString(R.string.reportsTimeTodayStr);
        }
        if (units == null) {
            units = bundle != null && bundle.getString("units") != null ? bundle.getString("units") : getResources().getString(R.string.reportsDisplayUnitsStr);
        }
        if (aggregator == null) {
            // The default aggregation is store for an AGENT entity and product type for every
            // other entity, or when there is no entity.
            aggregator = bundle != null && bundle.getString("aggregator") != null ? bundle.getString("aggregator") : (entity != null && entity.getSireEntityType() == EntityTypes.AGENT.getCode() ? getResources().getString(R.string.reportsAggregationStoreStr) : getResources().getString(R.string.reportsAggregationProdTypeStr));
        }
        if (currentData == null) {
            // With no bundle, or a bundle without the key, the current period starts enabled; the
            // previous period and sum start disabled.
            currentData = bundle == null || bundle.getBoolean("currentData", true);
        }
        if (previousData == null) {
            previousData = bundle != null && bundle.getBoolean("previousData", false);
        }
        if (sumData == null) {
            sumData = bundle != null && bundle.getBoolean("sumData", false);
        }
        if (customStartMillis == 0L) {
            customStartMillis = bundle != null ? bundle.getLong("customStartDate", 0L) : 0L;
        }
        if (customEndMillis == 0L) {
            customEndMillis = bundle != null ? bundle.getLong("customEndDate", 0L) : 0L;
        }
        return this.rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (getUserVisibleHint()) {
            boolean timeModified = false;
            boolean unitsModified = false;
            boolean aggregationModified = false;
            // Kept for onCancelled, which restores this label when the custom date dialog is
            // dismissed.
            final String previousTimeRange = timeSpan;
            switch (((CustomSpinner) parent).getId()) {
                case R.id.reportsSpinnerTime:
                    // Choosing the custom period always counts as a change, even when it is
                    // already selected, so picking it again reopens the date dialog.
                    timeModified = timeSpan == null || getResources().getString(R.string.reportsTimeCustomPeriodStr).equalsIgnoreCase((String) timeSpinner.getSelectedItem()) || !timeSpan.equalsIgnoreCase((String) timeSpinner.getSelectedItem());
                    timeSpan = (String) timeSpinner.getSelectedItem();
                    // Set even when the label is unchanged, because it only records that this
                    // spinner has reported once since initSpinners.
                    timeChanged = true;
                    break;
                case R.id.reportsSpinnerUnits:
                    unitsModified = units == null || !units.equalsIgnoreCase((String) unitsSpinner.getSelectedItem());
                    units = (String) unitsSpinner.getSelectedItem();
                    unitsChanged = true;
                    break;
                case R.id.reportsSpinnerAggregation:
                    aggregationModified = aggregator == null || !aggregator.equalsIgnoreCase((String) aggregationSpinner.getSelectedItem());
                    aggregator = (String) aggregationSpinner.getSelectedItem();
                    aggregationChanged = true;
                    break;
                default:
                    break;
            }
            // reloadData is true only when all 3 selectors are initialized properly.
            boolean reloadData = getUserVisibleHint() && aggregator != null && timeSpan != null && units != null && timeChanged && unitsChanged && aggregationChanged;
            if (reloadData) {
                // Only one case of the switch runs per event, so at most one of these flags is
                // true here.
                if (timeModified || aggregationModified || unitsModified) {
                    // A changed selection allows the current period to be requested again.
                    dataStale = false;
                    // A reply still running belongs to the old time span or aggregation.
                    if (timeModified || aggregationModified) {
                        disableRunningTasks();
                    }
                    if (timeModified) {
                        // The custom period defers loading to the date dialog. Any other time span
                        // clears the custom range, so it leaves the cache key and request dates,
                        // and then loads at once.
                        if (getResources().getString(R.string.reportsTimeCustomPeriodStr).equalsIgnoreCase(timeSpan)) {
                            DateRangeDialogFragment dateRangeDialogFragment = new DateRangeDialogFragment((ProgressBaseActivity) getActivity());
                            dateRangeDialogFragment.show(getChildFragmentManager(), "");
                            dateRangeDialogFragment.listener = new DateRangeDialogFragment.DateRangeListener() {
                                @Override
                                public void onRangeSelected(final Date startDate, final Date endDate) {
                                    DateFormats.log(ReportsManagementFragment.this, "Report custom dates: start=[" + startDate + "]; end= [" + endDate + "]");
                                    // Null dates or a start after the end are rejected; equal
                                    // dates are accepted and cover that one day.
                                    if (startDate == null || endDate == null || startDate.getTime() > endDate.getTime()) {
                                        //error en las fechas seleccionadas
                                        dismissDialog();
                                        dialog = new AlertDialog(getActivity());
                                        dialog.showMessage(getResources().getString(R.string.reportsInvalidCustomDates));
                                        dialog.setPositiveButton(R.string.next, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                dismissDialog();
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        // Start of the first day
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(startDate);
                                        cal.set(Calendar.HOUR_OF_DAY, 0);
                                        cal.set(Calendar.MINUTE, 0);
                                        cal.set(Calendar.SECOND, 0);
                                        cal.set(Calendar.MILLISECOND, 0);
                                        customStartMillis = cal.getTimeInMillis();
                                        // End of the last day
                                        cal = Calendar.getInstance();
                                        cal.setTime(endDate);
                                        cal.set(Calendar.HOUR_OF_DAY, 23);
                                        cal.set(Calendar.MINUTE, 59);
                                        cal.set(Calendar.SECOND, 59);
                                        cal.set(Calendar.MILLISECOND, 999);
                                        customEndMillis = cal.getTimeInMillis();
                                        // The new bounds are part of the custom cache key, so a
                                        // different range never reuses the entries of an earlier
                                        // one.
                                        loadReports();
                                    }
                                }

                                @Override
                                public void onCancelled() {
                                    DateFormats.log(ReportsManagementFragment.this, "No Selection");
                                    if (previousTimeRange != null && timeSpan != null && !previousTimeRange.equalsIgnoreCase(timeSpan)) {
                                        // Restore the previous time span selection
                                        if (timeSpinner != null) {
                                            int c = 0;
                                            while (c < timeSpinner.getAdapter().getCount() && !((String) timeSpinner.getAdapter().getItem(c)).equalsIgnoreCase(previousTimeRange)) {
                                                c++;
                                            }
                                            if (timeSpinner.getAdapter().getCount() > 0 && c < timeSpinner.getAdapter().getCount()) {
                                                timeSpinner.setSelection(c, false);
                                            }
                                        } else {
                                            timeSpinner.setSelection(0, false);
                                        }
                                    }
                                }
                            };
                        } else {
                            customStartMillis = 0L;
                            customEndMillis = 0L;
                            loadReports();
                        }
                    }
                    // After a time change, loadReports has already run or is left to the date
                    // dialog, so returning here avoids a second request.
                    if (!aggregationModified && !unitsModified) {
                        return;
                    }
                }
                // Also reached when nothing changed, such as the third spinner's first report;
                // loadReports then renders from cache or fetches what is missing.
                loadReports();
            }
        }
    }

    /**
     * Finds the spinners, fills their adapters, preselects the stored labels, attaches the real
     * listener when visible and wires the three toggle buttons. onResume, setUserVisibleHint and
     * onEntityChanged call it.
     */
    public final void initSpinners() {
        timeChanged = false;
        unitsChanged = false;
        aggregationChanged = false;
        // Initialize spinner listeners
        timeSpinner = (CustomSpinner) rootView.findViewById(R.id.reportsSpinnerTime);
        // The idle listener is installed before setAdapter and setSelection, so filling and
        // preselecting do not reach onItemSelected.
        timeSpinner.setOnItemSelectedListener(itemListener);
        unitsSpinner = (CustomSpinner) rootView.findViewById(R.id.reportsSpinnerUnits);
        unitsSpinner.setOnItemSelectedListener(itemListener);
        aggregationSpinner = (CustomSpinner) rootView.findViewById(R.id.reportsSpinnerAggregation);
        aggregationSpinner.setOnItemSelectedListener(itemListener);
        // Initialize time period spinner
        LinkedList<String> timeValues = new LinkedList<String>(Arrays.asList(this.getResources().getStringArray(R.array.reportsTimeSpan)));
        // Initialize units spinner
        LinkedList<String> unitsValues = new LinkedList<String>(Arrays.asList(this.getResources().getStringArray(R.array.reportsDisplayUnits)));
        // Initialize aggregation spinner
        LinkedList<String> aggregationValues = new LinkedList<String>(Arrays.asList(this.getResources().getStringArray(R.array.reportsAggregation)));

        // Create an ArrayAdapter using the defined string array and a default spinner layout
        ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.mgmt_fragment_spinner_dropdown_background, timeValues);
        // Specify the layout to use when the list of choices appears
        timeAdapter.setDropDownViewResource(R.layout.mgmt_fragment_spinner_text);
        // Apply the adapter to the spinner
        timeSpinner.setAdapter(timeAdapter);
        if (timeSpinner != null) {
            if (timeSpan != null) {
                // Case-insensitive search for the stored label; if it is not in the list, the
                // adapter's default selection stays.
                int c = 0;
                while (c < timeSpinner.getAdapter().getCount() && !((String) timeSpinner.getAdapter().getItem(c)).equalsIgnoreCase(timeSpan)) {
                    c++;
                }
                if (timeAdapter.getCount() > 0 && c < timeAdapter.getCount()) {
                    timeSpinner.setSelection(c, false);
                }
            } else {
                timeSpinner.setSelection(0, false);
            }
        }

        // Create an ArrayAdapter using the defined string array and a default spinner layout
        ArrayAdapter<String> unitsAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.mgmt_fragment_spinner_dropdown_background, unitsValues);
        // Specify the layout to use when the list of choices appears
        unitsAdapter.setDropDownViewResource(R.layout.mgmt_fragment_spinner_text);
        // Apply the adapter to the spinner
        unitsSpinner.setAdapter(unitsAdapter);
        if (unitsSpinner != null) {
            if (units != null) {
                int c = 0;
                while (c < unitsSpinner.getAdapter().getCount() && !((String) unitsSpinner.getAdapter().getItem(c)).equalsIgnoreCase(units)) {
                    c++;
                }
                if (unitsAdapter.getCount() > 0 && c < unitsAdapter.getCount()) {
                    unitsSpinner.setSelection(c, false);
                }
            } else {
                unitsSpinner.setSelection(0, false);
            }
        }

        // Populate entity aggregator
        if (entity != null) {
            aggregationValues.clear();
            EntityTypes entityType = EntityTypes.fromCode(entity.getSireEntityType());
            if (entityType == EntityTypes.AGENT) {
                aggregationValues.add(getResources().getString(R.string.reportsAggregationStoreStr));
                aggregationValues.add(getResources().getString(R.string.reportsAggregationTerminalTypeStr));
            } else if (entityType == EntityTypes.STORE) {
                aggregationValues.add(getResources().getString(R.string.reportsAggregationSellerStr));
                aggregationValues.add(getResources().getString(R.string.reportsAggregationTerminalStr));
                aggregationValues.add(getResources().getString(R.string.reportsAggregationTerminalTypeStr));
            }
            aggregationValues.add(getResources().getString(R.string.reportsAggregationProdTypeStr));
            aggregationValues.add(getResources().getString(R.string.reportsAggregationProdSubTypeStr));
            aggregationValues.add(getResources().getString(R.string.reportsAggregationProductStr));
        }
        // Create an ArrayAdapter using the defined string array and a default spinner layout
        ArrayAdapter<String> aggregationAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.mgmt_fragment_spinner_dropdown_background, aggregationValues);
        // Specify the layout to use when the list of choices appears
        aggregationAdapter.setDropDownViewResource(R.layout.mgmt_fragment_spinner_text);
        // Apply the adapter to the spinner
        aggregationSpinner.setAdapter(aggregationAdapter);
        if (aggregationSpinner != null) {
            // A stored aggregator missing from this entity's list leaves the spinner on its
            // default item.
            if (aggregator != null) {
                int c = 0;
                while (c < aggregationSpinner.getAdapter().getCount() && !((String) aggregationSpinner.getAdapter().getItem(c)).equalsIgnoreCase(aggregator)) {
                    c++;
                }
                if (aggregationAdapter.getCount() > 0 && c < aggregationAdapter.getCount()) {
                    aggregationSpinner.setSelection(c, false);
                }
            } else {
                aggregationSpinner.setSelection(0, false);
            }
        }

        // When not visible, listenersAttached stays false, so setUserVisibleHint runs this method
        // again once the fragment becomes visible.
        if (getUserVisibleHint()) {
            timeSpinner.setOnItemSelectedListener(this);
            unitsSpinner.setOnItemSelectedListener(this);
            aggregationSpinner.setOnItemSelectedListener(this);
            listenersAttached = true;
        }

        currentPeriodButton = (Button) rootView.findViewById(R.id.reportsBtnActualPeriod);
        currentPeriodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the current period on clears dataStale, so a missing current entry is
                // requested again.
                currentData = !currentData;
                if (currentData) {
                    dataStale = false;
                }
                currentPeriodButton.setSelected(currentData);
                loadReports();
            }
        });
        if (currentPeriodButton != null) {
            currentPeriodButton.setSelected(currentData);
        }
        previousPeriodButton = (Button) rootView.findViewById(R.id.reportsBtnPreviousPeriod);
        previousPeriodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous period does not depend on dataStale, so the toggle only flips the
                // flag and reloads.
                previousData = !previousData;
                previousPeriodButton.setSelected(previousData);
                loadReports();
            }
        });
        if (previousPeriodButton != null) {
            previousPeriodButton.setSelected(previousData);
        }
        sumButton = (ImageButton) rootView.findViewById(R.id.reportsSumButton);
        sumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sum can only be toggled while no evolution or distribution task is running;
                // otherwise the button is set back to the unchanged sumData.
                if ((evolutionTask == null || !evolutionTask.isRunning()) && (distributionTask == null || !distributionTask.isRunning())) {
                    // The new value is the inverse of the button's selected state, which always
                    // mirrors sumData after each click.
                    sumData = !sumButton.isSelected();
                    currentPeriodButton.setSelected(currentData);
                    previousPeriodButton.setSelected(previousData);
                    sumButton.setSelected(sumData);
                    dataStale = false;
                    loadReports();
                } else {
                    sumButton.setSelected(sumData);
                }
            }
        });
        if (sumButton != null) {
            sumButton.setSelected(sumData);
        }
    }

    public final void loadReports() {
        // Check values in cache
        boolean requestCurrent = false;
        boolean requestPrevious = false;
        // The keys are read as in renderReport: currentEvolution answers currentData and
        // previousEvolution answers previousData. Only one request is sent per call. When both
        // periods are missing, the current one goes first, and the reply handler calls loadReports
        // again to fetch the other.
        Reply currentEvolution = (Reply) ((MManager) AppContext.instance).getReportsCache().get(buildCacheKey(false, sumData));
        Reply previousEvolution = (Reply) ((MManager) AppContext.instance).getReportsCache().get(buildCacheKey(true, sumData));
        // dataStale blocks only the current period; a missing previous entry is requested whenever
        // previousData is on.
        if (currentEvolution == null && currentData && !dataStale) {
            requestCurrent = true;
        }
        if (previousEvolution == null && previousData) {
            requestPrevious = true;
        }
        if (requestCurrent || requestPrevious) {
            // Must call the operation and store values in cache
            Long startDatePeriod = null;
            // Only values above 0 are passed; week, month and yesterday set both bounds back to
            // null below, since those periods need no dates.
            if (customStartMillis > 0L) {
                startDatePeriod = customStartMillis;
            }
            Long endDatePeriod = null;
            if (customEndMillis > 0L) {
                endDatePeriod = customEndMillis;
            }
            // Determine the aggregation target
            StatsTargetType targetType;
            // Maps the aggregation label to a target type; any label not matched, the store label
            // included, falls back to STORE.
            String aggregatedBySelectedItem = (String) aggregationSpinner.getSelectedItem();
            if (getResources().getString(R.string.reportsAggregationProdTypeStr).equalsIgnoreCase(aggregatedBySelectedItem)) {
                targetType = StatsTargetType.PRODUCT_TYPE;
            } else if (getResources().getString(R.string.reportsAggregationProdSubTypeStr).equalsIgnoreCase(aggregatedBySelectedItem)) {
                targetType = StatsTargetType.PRODUCT_SUB_TYPE;
            } else if (getResources().getString(R.string.reportsAggregationProductStr).equalsIgnoreCase(aggregatedBySelectedItem)) {
                targetType = StatsTargetType.PRODUCT;
            } else if (getResources().getString(R.string.reportsAggregationTerminalTypeStr).equalsIgnoreCase(aggregatedBySelectedItem)) {
                targetType = StatsTargetType.TERMINAL_TYPE;
            } else if (getResources().getString(R.string.reportsAggregationTerminalStr).equalsIgnoreCase(aggregatedBySelectedItem)) {
                targetType = StatsTargetType.TERMINAL;
            } else if (getResources().getString(R.string.reportsAggregationSellerStr).equalsIgnoreCase(aggregatedBySelectedItem)) {
                targetType = StatsTargetType.SELLER;
            } else {
                targetType = StatsTargetType.STORE;
            }
            // Determine the period
            String selectedTimeSpan = (String) timeSpinner.getSelectedItem();
            StatsPeriodType periodType;
            // Week, month and yesterday choose the current or the earlier period type from
            // requestCurrent and drop the custom bounds.
            if (getResources().getString(R.string.reportsTimeCurrentWeekStr).equalsIgnoreCase(selectedTimeSpan)) {
                periodType = requestCurrent ? StatsPeriodType.THIS_WEEK : StatsPeriodType.PREVIOUS_WEEK;
                endDatePeriod = null;
                startDatePeriod = null;
            } else if (getResources().getString(R.string.reportsTimeCurrentMonthStr).equalsIgnoreCase(selectedTimeSpan)) {
                periodType = requestCurrent ? StatsPeriodType.THIS_MONTH : StatsPeriodType.PREVIOUS_MONTH;
                endDatePeriod = null;
                startDatePeriod = null;
            } else if (!getResources().getString(R.string.reportsTimeYesterdayStr).equalsIgnoreCase(selectedTimeSpan)) {
                if (getResources().getString(R.string.reportsTimeCustomPeriodStr).equalsIgnoreCase(selectedTimeSpan)) {
                    periodType = StatsPeriodType.CUSTOM;
                    if (!requestCurrent) {
                        // Previous period of the same length, ending where the custom one starts
                        long duration = endDatePeriod - startDatePeriod;
                        endDatePeriod = customStartMillis;
                        startDatePeriod = endDatePeriod - duration;
                    }
                } else if (requestCurrent) {
                    periodType = StatsPeriodType.TODAY;
                } else {
                    periodType = StatsPeriodType.YESTERDAY;
                }
            } else {
                periodType = requestCurrent ? StatsPeriodType.YESTERDAY : StatsPeriodType.PREVIOUS_YESTERDAY;
                endDatePeriod = null;
                startDatePeriod = null;
            }
            // The old chart and any no-data text are cleared while the request runs, and
            // showSpinner marks the wait.
            if (rootView.findViewById(R.id.reportMgmtChartHolder).getVisibility() == View.VISIBLE) {
                ((LinearLayout) rootView.findViewById(R.id.reportMgmtChartHolder)).removeAllViews();
            }
            if (noDataText.getVisibility() == View.VISIBLE) {
                noDataText.setVisibility(View.GONE);
            }
            showSpinner(rootView);
            // This is recorded before the task starts. onResult uses it to pick the cache
            // key and to decide whether to set dataStale.
            lastRequestCurrent = requestCurrent;
            // Determine the service to invoke
            EntityTypes entityType = EntityTypes.fromCode(entity.getSireEntityType());
            if (entityType == EntityTypes.STORE) {
                if (sumData) {
                    // Each branch stores its handler in evolutionTask or distributionTask so it
                    // can be disabled later, sets the request type, listener and context on the
                    // handler, builds a request from those values and runs it on a new ReportTask.
                    TaskHandler handler = evolutionTask = new StoreSalesEvolutionHandler();
                    FragmentActivity activity = getActivity();
                    Long entityId = getEntity().getSireEntityId();
                    handler.requestType = 143;
                    handler.listener = this;
                    handler.context = activity;
                    StatsPeriodReportDetailRequest evolutionRequest = new StatsPeriodReportDetailRequest(handler.requestType,
                            entityId, periodType, startDatePeriod, endDatePeriod);
                    ReportTask task = handler.task = new ReportTask(handler);
                    OperationRequest[] requests = {evolutionRequest};
                    // THREAD_POOL_EXECUTOR lets this AsyncTask run in parallel instead of queueing
                    // behind others on the serial default executor.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                } else {
                    TaskHandler handler = distributionTask = new StoreSalesDistributionHandler();
                    FragmentActivity activity = getActivity();
                    Long entityId = getEntity().getSireEntityId();
                    handler.requestType = 147;
                    handler.listener = this;
                    handler.context = activity;
                    StatsTargetDetailRequest distributionRequest = new StatsTargetDetailRequest(handler.requestType,
                            entityId, periodType, startDatePeriod, endDatePeriod, targetType);
                    ReportTask task = handler.task = new ReportTask(handler);
                    OperationRequest[] requests = {distributionRequest};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                }
            } else if (entityType == EntityTypes.ASSISTANT_SELLER || entityType == EntityTypes.SUPERVISOR_SELLER) {
                // Assistant and supervisor sellers share the same seller handlers.
                if (sumData) {
                    TaskHandler handler = evolutionTask = new SellerSalesEvolutionHandler();
                    FragmentActivity activity = getActivity();
                    Long entityId = getEntity().getSireEntityId();
                    handler.requestType = 144;
                    handler.listener = this;
                    handler.context = activity;
                    StatsPeriodRequest evolutionRequest = new StatsPeriodRequest(handler.requestType,
                            entityId, periodType, startDatePeriod, endDatePeriod);
                    ReportTask task = handler.task = new ReportTask(handler);
                    OperationRequest[] requests = {evolutionRequest};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                } else {
                    TaskHandler handler = distributionTask = new SellerSalesDistributionHandler();
                    FragmentActivity activity = getActivity();
                    Long entityId = getEntity().getSireEntityId();
                    handler.requestType = 148;
                    handler.listener = this;
                    handler.context = activity;
                    StatsTargetRequest distributionRequest = new StatsTargetRequest(handler.requestType,
                            entityId, periodType, startDatePeriod, endDatePeriod, targetType);
                    ReportTask task = handler.task = new ReportTask(handler);
                    OperationRequest[] requests = {distributionRequest};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                }
            } else if (entityType == EntityTypes.TEC) {
                if (sumData) {
                    TaskHandler handler = evolutionTask = new TecSalesEvolutionHandler();
                    FragmentActivity activity = getActivity();
                    Long entityId = getEntity().getSireEntityId();
                    handler.requestType = 145;
                    handler.listener = this;
                    handler.context = activity;
                    StatsPeriodRequestC evolutionRequest = new StatsPeriodRequestC(handler.requestType,
                            entityId, periodType, startDatePeriod, endDatePeriod);
                    ReportTask task = handler.task = new ReportTask(handler);
                    OperationRequest[] requests = {evolutionRequest};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                } else {
                    TaskHandler handler = distributionTask = new TecSalesDistributionHandler();
                    FragmentActivity activity = getActivity();
                    Long entityId = getEntity().getSireEntityId();
                    handler.requestType = 149;
                    handler.listener = this;
                    handler.context = activity;
                    StatsTargetRequestB distributionRequest = new StatsTargetRequestB(handler.requestType,
                            entityId, periodType, startDatePeriod, endDatePeriod, targetType);
                    ReportTask task = handler.task = new ReportTask(handler);
                    OperationRequest[] requests = {distributionRequest};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                }
            } else {
                // AGENT and every type not matched above use the agent handlers.
                if (sumData) {
                    TaskHandler handler = evolutionTask = new AgentSalesEvolutionHandler();
                    FragmentActivity activity = getActivity();
                    Long entityId = getEntity().getSireEntityId();
                    handler.requestType = 142;
                    handler.listener = this;
                    handler.context = activity;
                    StatsPeriodReportRequest evolutionRequest = new StatsPeriodReportRequest(handler.requestType,
                            entityId, periodType, startDatePeriod, endDatePeriod);
                    ReportTask task = handler.task = new ReportTask(handler);
                    OperationRequest[] requests = {evolutionRequest};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                } else {
                    TaskHandler handler = distributionTask = new AgentSalesDistributionHandler();
                    FragmentActivity activity = getActivity();
                    Long entityId = getEntity().getSireEntityId();
                    handler.requestType = 146;
                    handler.listener = this;
                    handler.context = activity;
                    StatsTargetRequest2 distributionRequest = new StatsTargetRequest2(handler.requestType,
                            entityId, periodType, startDatePeriod, endDatePeriod, targetType);
                    ReportTask task = handler.task = new ReportTask(handler);
                    OperationRequest[] requests = {distributionRequest};
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
                }
            }
        } else {
            // Getting data from cache
            hideSpinner(rootView);
            renderReport();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }

    @Override
    public void onEntityChanged(ISireEntity newEntity) {
        if (entity.getSireEntityId() != newEntity.getSireEntityId() || entity.getSireEntityType() != newEntity.getSireEntityType()) {
            customStartMillis = 0L;
            customEndMillis = 0L;
            if (customDateInfoText != null) {
                customDateInfoText.setVisibility(View.GONE);
            }
            // A reply still running belongs to the old entity.
            disableRunningTasks();
            entity = newEntity;
            dataStale = false;
            // Null labels make initSpinners select the first item of each spinner; the spinners'
            // own reports then store the new labels.
            timeSpan = null;
            units = null;
            aggregator = null;
            currentData = true;
            // Chained assignment: sets previousData to false, then sumData to that same value.
            sumData = (previousData = false);
            initSpinners();
            renderReport();
            ((ArrayAdapter) aggregationSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    /** Disables the distribution and evolution requests still running, so their replies are dropped. */
    private void disableRunningTasks() {
        // Only running tasks are disabled; a task that already finished is left alone.
        if (distributionTask != null && distributionTask.isRunning()) {
            distributionTask.setEnabled(false);
        }
        if (evolutionTask != null && evolutionTask.isRunning()) {
            evolutionTask.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        // Both tasks are disabled whether or not they are running, so no reply reaches onResult
        // after destruction.
        dismissDialog();
        if (distributionTask != null) {
            distributionTask.setEnabled(false);
        }
        if (evolutionTask != null) {
            evolutionTask.setEnabled(false);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Re-reads the entity and rebuilds the spinners and chart on each resume, but only once
        // onCreateView has produced the view.
        super.onResume();
        this.entity = getEntity();
        if (this.rootView != null) {
            dataStale = false;
            initSpinners();
            renderReport();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null flags are saved with the same defaults onCreateView uses, and the custom range is
        // saved as its raw millis.
        super.onSaveInstanceState(outState);
        outState.putString("timeSpan", timeSpan);
        outState.putString("units", units);
        outState.putString("aggregator", aggregator);
        outState.putBoolean("currentData", currentData != null ? currentData : true);
        outState.putBoolean("previousData", previousData != null ? previousData : false);
        outState.putBoolean("sumData", sumData != null ? sumData : false);
        outState.putLong("customStartDate", customStartMillis);
        outState.putLong("customEndDate", customEndMillis);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!listenersAttached) {
                this.entity = getEntity();
                if (this.rootView != null) {
                    dataStale = false;
                    initSpinners();
                    renderReport();
                }
            }
        }
    }

    /**
     * Builds the cache key for the current selection.
     *
     * @param isCurrentPeriod    The period of the data.
     * @param isChartReportValue Whether the key is for the evolution report instead of the distribution one.
     * @return A string that represents the significant values of the given data.
     */
    public final String buildCacheKey(boolean isCurrentPeriod, boolean isChartReportValue) {
        // Stays empty when the spinner is not set up yet; the same holds for the time label below.
        String aggregationLabel = "";
        if (aggregationSpinner != null) {
            aggregationLabel = (String) aggregationSpinner.getSelectedItem();
        }
        String timeLabel = "";
        if (timeSpinner != null) {
            timeLabel = (String) timeSpinner.getSelectedItem();
        }

        // -1 stands for no entity in both the type and the id part.
        int entityTypeSwitch = -1;
        if (entity != null) {
            entityTypeSwitch = entity.getSireEntityType();
        }

        long entityId = -1L;
        if (entity != null) {
            entityId = entity.getSireEntityId();
        }

        StringBuilder keyBuilder = new StringBuilder().append(entityTypeSwitch).append("_").append(entityId).append("_").append(isChartReportValue ? "evolution" : "distribution").append("_").append(!isChartReportValue ? aggregationLabel + "_" : "").append(timeLabel).append("_").append(isCurrentPeriod ? "current" : "previous");
        // isAdded guards getResources, which needs the fragment attached; when detached the custom
        // suffix is left off.
        return isAdded() && timeLabel != null
                && getResources().getString(R.string.reportsTimeCustomPeriodStr).equalsIgnoreCase(timeLabel) ? new StringBuilder().append(keyBuilder.toString()).append("_").append(customStartMillis).append("_").append(customEndMillis).toString() : keyBuilder.toString();
    }

    /**
     * No-op item listener set on the spinners while they are being filled.
     */
    public class IdleItemListener implements AdapterView.OnItemSelectedListener {
        /**
         * Every callback is empty, so selections made while the spinners are being filled change
         * no state.
         */
        public IdleItemListener() {}

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {}

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {}
    }
}
