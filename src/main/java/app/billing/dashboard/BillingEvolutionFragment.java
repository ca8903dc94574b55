/*
 * Draws a billing evolution line chart from a reply cached under a key passed in the fragment
 * arguments. onCreateView inflates the layout, reads the period flags, shows the spinner and calls
 * loadData, which fetches the reply from the dashboard cache and hands it to renderChart.
 * renderChart turns each stats record's sales number into a point whose x is its index, builds x
 * labels from the date strings and y labels from the highest value, then configures the renderer
 * and replaces the chart view in its holder. The toggle button flips showSum and re-renders from
 * the stored reply; with a null reply the chart is cleared and, if the request failed, a no-data
 * message is shown.
 */
package app.billing.dashboard;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.chart.Point2;
import app.chart.Series;
import app.chart.XyChartRenderer;
import app.seller.report.AppContext;
import app.util.AppSettings;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.BillingStatsRecord;
import wit.sire.mSeller.common.protocol.response.BillingEvolutionReply;

public class BillingEvolutionFragment extends BillingFragmentBase {

	/**
	 * Toggle state kept across re-renders; renderChart copies it into the button's selected state
	 * before reading that state back to pick the series mode.
	 */
	public boolean showSum = false;
	public BillingEvolutionReply billingReply;

	@Override
	public void loadData() {
		// The cache may hold nothing for this key, in which case a null reply reaches renderChart
		// and takes its empty branch.
		String cacheKey = this.getArguments().getString("billingCacheKey");
		billingReply = (BillingEvolutionReply) ((MManager)AppContext.instance).getDashboardCache().get(cacheKey);
		renderChart(billingReply);
	}

	public void renderChart(BillingEvolutionReply billingReply) {
		final TextView noBillingEvolutionDataAvailable = rootView.findViewById(R.id.noBillingEvolutionDataAvailable);
		final ImageButton sumButton = rootView.findViewById(R.id.billingEvolutionSumButton);
		sumButton.setSelected(showSum);

		Map<Double, String> xLabels= new LinkedHashMap<Double, String>();
		Map<Double, String> yLabels= new LinkedHashMap<Double, String>();

		if (billingReply != null) {
			hideSpinner(rootView);
			List<String> chartX = billingReply.getStatisticsDatesString();
			List<Double> series = new LinkedList<>();
			for (BillingStatsRecord billingStatsRecord : billingReply.getBillingStatsRecords()) {
				series.add(Double.valueOf(billingStatsRecord.getSalesNumber()));
			}
			// With no records, one zero per date is added so a flat line spanning every date is
			// still drawn.
			if (series.size() == 0) {
				for (String label : chartX) {
					series.add(Double.valueOf(0));
				}
			}
			noBillingEvolutionDataAvailable.setVisibility(View.GONE);
			sumButton.setVisibility(View.VISIBLE);

			sumButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Inverts the current selection, then redraws from the stored reply, or
					// reloads from the cache if none was stored.
					showSum = sumButton.isSelected() ? false : true;
					sumButton.setSelected(showSum);
					if ( BillingEvolutionFragment.this.billingReply != null ) {
						renderChart(BillingEvolutionFragment.this.billingReply);
					} else {
						loadData();
					}
				}
			});

			Double[][] seriesValues = null;
			int[] colors = null;
			// When selected, the series is resized to the number of dates, dropping extra values
			// or padding with 0.0, and drawn grey; otherwise the raw series is drawn orange.
			if ( sumButton.isSelected() ) {
				List<Double> sumList = new LinkedList<>();
				for (int i = 0; i < chartX.size(); i++) {
					if ( series.size() > i) {
						sumList.add(series.get(i));
					}
					else {
						sumList.add(0.0);
					}
				}

				seriesValues = new Double[][] { sumList.toArray(new Double[sumList.size()]) };
				colors = new int[] {
					rootView.getResources().getColor(R.color.dashboard_grey)
				};
			}
			else {
				seriesValues = new Double[][] { series.toArray(new Double[series.size()]) };
				colors = new int[] {
					rootView.getResources().getColor(R.color.chart_orange)
				};
			}

			List<Series> chartSeries = new LinkedList<Series>();
			for (int i = 0; i < seriesValues.length; i++) {
				// Pairs each value array with the colour at the same index; an array without a
				// colour gets no series.
				if (i < seriesValues.length && i < colors.length) {
					List<Point2> xyList = new LinkedList<Point2>();
					Double[] xyArray = seriesValues[i];
					double j = 0;
					for (double valY : xyArray) {
						xyList.add(new Point2(j, valY));
						j++;
					}
					chartSeries.add(new Series( "Set " + i, colors[i], xyList));
				}
			}

			TypedValue maxLabels = new TypedValue();
			getResources().getValue(R.dimen.dash_evolution_chart_max_x_labels, maxLabels, true);

			// The step spreads at most the configured number of x labels over the dates: 30 dates
			// with 6 allowed labels gives ceil(5.0) = 5, and 10 dates with 4 gives ceil(2.5) = 3.
			double xStep = Math.ceil((double)chartX.size() / (double)maxLabels.getFloat());
			double xItr = 0.0;

			String[] chartXArray = chartX.toArray(new String[chartX.size()]);
			double xMax = 0;
			if ( chartXArray.length > 0 ) {
				int i = 0;
				// With 30 dates and a step of 5, labels go at 0, 5, ..., 25 and xMax becomes 29.
				// With 10 dates and a step of 3, xMax becomes 9. The last date is always placed at
				// xMax, the x of the last point.
				for (i = 0; i < chartX.size()-1; i += xStep) {
					xLabels.put(xItr, chartXArray[i]);
					xItr += xStep;
					if ( xItr < chartX.size() - 1 ) {
						xMax = xItr;
					}
					else {
						xMax = chartX.size() - 1;
					}
				}
				xLabels.put(xMax, chartXArray[chartX.size() -1 ]);
			}
			double maxYValue = 0.0;
			for (Series chartSerie : chartSeries) {
				if (chartSerie.getMaxY() > maxYValue) {
					maxYValue = chartSerie.getMaxY();
				}
			}
			// The peak is rounded to two decimals half-even; a peak of 0, from all-zero or only
			// negative values since the search starts at 0.0, falls back to 1000 so the y range is
			// never empty.
			if (maxYValue != 0) {
				maxYValue = new BigDecimal(maxYValue).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
			}
			else {
				maxYValue = 1000;
			}
			String yUnit =  AppSettings.SettingsLookup.getString("billingSystemUnit");

			TypedValue maxYLabels = new TypedValue();
			getResources().getValue(R.dimen.dash_evolution_chart_max_y_labels, maxYLabels, true);
			// Labels start at one step, not zero: a peak of 2500 with 5 labels gives keys 500,
			// 1000, 1500, 2000 and 2500, each key rounded to two decimals and its text formatted.
			double yStep = maxYValue / (double)maxYLabels.getFloat();
			double yItr = yStep;

			for (int i = 0; i< (int) maxYLabels.getFloat(); i++) {
				yLabels.put(new BigDecimal(yItr).setScale(2, RoundingMode.HALF_EVEN).doubleValue(), NumberFormats.decimalFormat.format(yItr));
				yItr += yStep;
			}
			// This text only sizes the left margin by its character count, so peaks below 10000
			// still reserve the width of a six-character value.
			String maxYText = "10.000";
			if ( maxYValue >=  10000.0) {
				maxYText = NumberFormats.decimalFormat.format(maxYValue);
			}

			int gridColor = -1;
			XyChartRenderer xyChartRenderer = new XyChartRenderer(new i.a.f.d_2(), new i.a.g.c_2(1), 0.25f);
			boolean drawValues = false;
			xyChartRenderer.addSeries(chartSeries, true, 2, 1.0f, 5.0f, 6, drawValues, false);

			float xLabelesPadding =  getResources().getDimension(R.dimen.dash_evolution_chart_x_label_padding);
			float yLabelesHorizPadding =  getResources().getDimension(R.dimen.dash_evolution_chart_y_label_horizontal_padding);
			float yLabelesVerticalPadding =  getResources().getDimension(R.dimen.dash_evolution_chart_y_label_vertical_padding);
			float labelesTextSize =  getResources().getDimension(R.dimen.dash_evolution_chart_label_font_size);
			float unitsTextSize =  getResources().getDimension(R.dimen.dash_evolution_chart_units_font_size);
			xyChartRenderer.applyAxisLabels(
					getResources().getColor(R.color.dashboard_title),
					xLabels, yLabels, 0.0, xMax, 0.0, maxYValue, "", yUnit, xLabelesPadding, yLabelesHorizPadding, yLabelesVerticalPadding, labelesTextSize, unitsTextSize
			);

			float top =  getResources().getDimension(R.dimen.dash_evolution_chart_top_margin);
			float pct_left =  getResources().getDimension(R.dimen.dash_evolution_chart_left_margin_ratio);
			float bottom =  getResources().getDimension(R.dimen.dash_evolution_chart_bottom_margin);
			float right =  getResources().getDimension(R.dimen.dash_evolution_chart_right_margin);

			int color = rootView.getResources().getColor(R.color.chart_axiscolor);
			int gridcolor = rootView.getResources().getColor(R.color.chart_gridcolor);
			// Margin order is top, left, bottom, right; the left one grows with the length of
			// maxYText.
			int margins[] = { (int)top, (int)pct_left*maxYText.length(), (int)bottom, (int)right};
			double[] rangeXY = new double[] {
					0.0, xMax, 0.0, maxYValue
			};


			xyChartRenderer.configureAxis(true, color, true, true, gridcolor, gridColor, margins, -1, false, rangeXY, Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD, true);

			LinearLayout container = rootView.findViewById(R.id.billingEvolutionChartHolder);
			i.a.a chartView = new i.a.a(container.getContext(), xyChartRenderer);
			chartView.b();
			chartView.setBackgroundColor(0);
			chartView.a();

			// Clearing first means a re-render from the toggle replaces the old chart instead of
			// stacking a second one.
			container.removeAllViews();
			container.addView(chartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		else {
			// While the request has not failed, the spinner stays up and the message stays hidden,
			// since data may still arrive.
			sumButton.setVisibility(View.GONE);
			LinearLayout container = rootView.findViewById(R.id.billingEvolutionChartHolder);
			container.removeAllViews();
			if ( isRequestFailed() ) {
				hideSpinner(rootView);
				noBillingEvolutionDataAvailable.setVisibility(View.VISIBLE);
			}
		}

		rootView.invalidate();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dashboard_billing_evolution_fragment, container, false);
		// Without arguments the fragment defaults to the current-day period; with arguments, any
		// flag that is absent reads as false.
		currentDay = getArguments() != null ? getArguments().getBoolean("currentDay", false) : true;
		lastWeek = getArguments() != null ? getArguments().getBoolean("lastWeek", false) : false;
		lastMonth = getArguments() != null ? getArguments().getBoolean("lastMonth", false) : false;

		showSpinner(rootView);

		loadData();

		return rootView;
	}
}
