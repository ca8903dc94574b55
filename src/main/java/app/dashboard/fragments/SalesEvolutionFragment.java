/*
 * Draws the sales evolution line chart from a cached reply that holds one statistics list per
 * product sub-type and a list of dates. renderChart gathers voice, SMS and data credits into
 * day-indexed lists and zero-fills missing types. It then builds either three coloured series or a
 * single grey sum series, depending on the sum button. Finally it derives x labels spaced over the
 * dates and y labels dividing the largest value, configures the renderer and swaps the new chart
 * into the holder layout.
 */
package app.dashboard.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.Point2;
import app.chart.Series;
import app.chart.XyChartRenderer;
import app.seller.report.AppContext;
import app.util.AppSettings;
import app.util.NumberFormats;
import app.common.Helpers;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.SalesStatisticsProductSubTypeAggregationRecord;
import wit.sire.mSeller.common.model.SalesStatsRecords;
import wit.sire.mSeller.common.protocol.response.SalesEvolutionByProductSubTypeReply;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This fragment represents the charts drawn on the Evolution screen 
 */
public class SalesEvolutionFragment extends DashboardBaseFragment{
	/**
	 * Whether the chart shows one summed series instead of three; it is kept on the fragment so it
	 * carries over when the sum button triggers a new render.
	 */
	public boolean showSum = false;
	
	/**
	 * Last reply read from the cache; the sum button re-renders from it instead of reading the
	 * cache again.
	 */
	public SalesEvolutionByProductSubTypeReply reply;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
              
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dashboard_sales_evolution_fragment, container, false);
				
		// Without arguments, the fragment defaults to the current day and to neither of the other
		// periods.
		currentDay = getArguments() != null ? getArguments().getBoolean("currentDay", false) : true;
		lastWeek = getArguments() != null ? getArguments().getBoolean("lastWeek", false) : false;
		lastMonth = getArguments() != null ? getArguments().getBoolean("lastMonth", false) : false;
		
		showSpinner(view);
				
		bindData();
	
		return view;
	}

	@Override
	public void bindData() {
		String cacheKey = getArguments().getString("cacheKey");

		reply = (SalesEvolutionByProductSubTypeReply) ((MManager) AppContext.instance).getDashboardCache().get(cacheKey);
		
		renderChart(reply);
	}
	
	/**
	 * Renders the chart correspondent to a given report
	 * @param report report to render
	 */
	@SuppressWarnings("unchecked")
	public void renderChart(SalesEvolutionByProductSubTypeReply report){
		TextView noSalesDataText = (TextView) view.findViewById(R.id.noSalesEvolutionDataAvailable);
		final ImageButton sumButton = (ImageButton) view.findViewById(R.id.salesEvolutionSumButton);
		
		// The button's selected state is synced from showSum first, because the sum branch below
		// reads isSelected rather than the field.
		sumButton.setSelected(showSum);
		
		final List<Double> voicePercentages;
		List<Double> smsPercentages;
		List<Double> dataPercentages;
		List<String> dates;
		Map<Double, String> xLabels = new LinkedHashMap<Double, String>();
		Map<Double, String> yLabels = new LinkedHashMap<Double, String>();
		
		List<Series> entries;
		
		if (report != null){
			dates = report.getStatisticsDates();
			
			voicePercentages = new LinkedList<Double>();
			smsPercentages = new LinkedList<Double>();
			dataPercentages = new LinkedList<Double>();
			
			hideSpinner(view);		
			
			for (SalesStatisticsProductSubTypeAggregationRecord record : report.getProductSubTypeStatisticsRecords()){
				
				// Only the first record whose sub-type name equals the localized voice, SMS or
				// data title, ignoring case, fills each list. Later records of the same type are
				// skipped by the empty-list checks.
				if (voicePercentages.size() == 0 && record.getSubType().getName().equalsIgnoreCase(getResources().getString(R.string.voiceTitleStr))){
					for (SalesStatsRecords evolutionRecord : record.getSubTypeStatisticsRecords()){
						voicePercentages.add(evolutionRecord.getCredit().getFormattedCredit());
					}
				}
				else if (smsPercentages.size() == 0 && record.getSubType().getName().equalsIgnoreCase(getResources().getString(R.string.smsTitleStr))){
					for (SalesStatsRecords evolutionRecord : record.getSubTypeStatisticsRecords()){
						smsPercentages.add(evolutionRecord.getCredit().getFormattedCredit());
					}
				}
				else if (dataPercentages.size() == 0 && record.getSubType().getName().equalsIgnoreCase(getResources().getString(R.string.dataTitleStr))){
					for (SalesStatsRecords evolutionRecord : record.getSubTypeStatisticsRecords()){
						dataPercentages.add(evolutionRecord.getCredit().getFormattedCredit());
					}
				}
			}
			
			/*If there was no data for some type of product, must populate the list with zeroes so
			 * that we have the lines on the chart zeroed*/
			if (voicePercentages.size() == 0){
					for (String date : dates){
						voicePercentages.add(0.0d);
					}
				}
			
			if (smsPercentages.size() == 0){
				for (String date : dates){
					smsPercentages.add(0.0d);
				}
			}
			
			if (dataPercentages.size() == 0){
				for (String date : dates){
					dataPercentages.add(0.0d);
				}
			}
			
			noSalesDataText.setVisibility(View.GONE);
			sumButton.setVisibility(View.VISIBLE);
			
			// Set on every render, this listener flips showSum and redraws, using the stored reply
			// and falling back to bindData when none is stored.
			sumButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					showSum = sumButton.isSelected() ? false : true;
					sumButton.setSelected(showSum);
					
					if (reply != null)
						renderChart(reply);
					else
						bindData();
				}
				
			});
			
			Double[][] oValues;
			int[] colors;
			
			if (sumButton.isSelected()){
				List<Double> sumValues = new LinkedList<Double>();
				
				for (int i=0; i<dates.size(); i++){
					// A list shorter than the dates counts as 0 for the missing days; for example,
					// voice 10, SMS 5 and data 2 on one day give 17.
					Double sumValue = (voicePercentages.size() > i ? voicePercentages.get(i) : 0d)
										+ (smsPercentages.size() > i ? smsPercentages.get(i) : 0d)
										+ (dataPercentages.size() > i ? dataPercentages.get(i) : 0d);
					
					sumValues.add(sumValue);
				}
				
				oValues = new Double[][] {sumValues.toArray(new Double[sumValues.size()])};
				colors = new int[] {view.getResources().getColor(R.color.dashboard_grey)};
			}
			else{
				// The series order voice, SMS, data pairs with the colours orange, green, blue.
				oValues = new Double[][] {voicePercentages.toArray(new Double[voicePercentages.size()]), 
				  		smsPercentages.toArray(new Double[smsPercentages.size()]), 
				  		dataPercentages.toArray(new Double[dataPercentages.size()])};
				
				colors = new int[] {view.getResources().getColor(R.color.chart_orange), 
					view.getResources().getColor(R.color.chart_green), 
					view.getResources().getColor(R.color.chart_blue)};
			}
			
		    entries = new LinkedList<Series>();

		    // Only as many series as there are colours are built. Each point's x is its index in
		    // the list, so the first date sits at 0.
		    for (int i=0; i<(oValues.length < colors.length ? oValues.length : colors.length); i++){
		    	List<Point2> points = new LinkedList<Point2>();
		    	double ii = 0;
			    for(double value : oValues[i]){
			    	points.add(new Point2(ii, value));
			    	ii += 1;
			    }
			    entries.add(new Series(Helpers.seriesName("Set ", i), colors[i], points));
		    }
		    
		    //Defines the X axis values
		    TypedValue typedMaxXLabelNum = new TypedValue();
		    getResources().getValue(R.dimen.dash_evolution_chart_max_x_labels, typedMaxXLabelNum, true);
			// For example, 30 dates with a maximum of 7 labels give a step of ceil(30/7) = 5.
			double step = Math.ceil(dates.size() / (double) typedMaxXLabelNum.getFloat());
			double oStep = 0.0d;
		
			double oMax = 0.0d;
			
			String[] oDates = dates.toArray(new String[dates.size()]);
			
			if (oDates.length > 0){
				// Tracing 30 dates with step 5: labels go at 0, 5, …, 25, oStep ends at 30, and
				// oMax is clamped to 29, where the last date is placed. With a single date the
				// loop is skipped, and that date sits at 0 with oMax 0. Because i is an int, i +=
				// step narrows the result back to int.
				for (int i=0; i<dates.size()-1; i+=step){
					xLabels.put(oStep, oDates[i]);
					
					oStep += step;
					oMax = oStep < dates.size() - 1 ? oStep : dates.size() - 1;
				}
				
				xLabels.put(oMax, oDates[dates.size() - 1]);
			}
			
			//Defines the Y axis values
			double yMax = 0.0d;     
			
			for (Series ent : entries){
	        	if (ent.getMaxY() > yMax){
	        		yMax = ent.getMaxY();
	        	}
	        }
			// This is the largest y over all series, rounded to two decimals. An all-zero chart
			// uses 1000 so the axis still has a range.
			yMax = (yMax != 0.0d) ? new BigDecimal(yMax).setScale(2, RoundingMode.HALF_EVEN).doubleValue() : 1000;

			String currency = AppSettings.instance.getString("systemUnit");
			
			TypedValue typedMaxYLabelNum = new TypedValue();
		    getResources().getValue(R.dimen.dash_evolution_chart_max_y_labels, typedMaxYLabelNum, true);
			
			//creates and fills the yLabels as a proportional divisor of yMax
			double newStep = yMax / (double) typedMaxYLabelNum.getFloat();
			// For example, yMax 1000 with 5 labels puts labels at 200, 400, 600, 800 and 1000,
			// with none at zero. Each key is rounded to two decimals.
			double yLabel = newStep;
			
			for (int i=0; i<(int) typedMaxYLabelNum.getFloat(); i++){
				yLabels.put(new BigDecimal(yLabel).setScale(2, RoundingMode.HALF_EVEN).doubleValue(), NumberFormats.creditFormat.format(yLabel));
				
				yLabel+=newStep;
			}
			
			// The length of this string scales the left margin. "10.000" is the minimum width, and
			// it is replaced by the formatted maximum once yMax reaches 10000.
			String yAxisReferencePoint = "10.000";
			
			if (yMax >= 10000.0d){
				yAxisReferencePoint = NumberFormats.creditFormat.format(yMax);
			}
			
			XyChartRenderer mRenderer = new XyChartRenderer(new i.a.f.d_2(),  new i.a.g.c_2(1), 0.25f);
		    
		    mRenderer.addSeries(entries, true, 2, 1, 5, 6, false, false);
			
		    float xAxisDishboardFontSize = getResources().getDimension(R.dimen.dash_evolution_chart_x_label_padding);
		    
		   	float yAxisDishboardFontSizeHorizontal = getResources().getDimension(R.dimen.dash_evolution_chart_y_label_horizontal_padding);
		   	float yAxisDishboardFontSizeVertical = getResources().getDimension(R.dimen.dash_evolution_chart_y_label_vertical_padding);
		    
			float graphTitleTextSize = getResources().getDimension(R.dimen.dash_evolution_chart_label_font_size);
			float graphAxisUnitTextSize = getResources().getDimension(R.dimen.dash_evolution_chart_units_font_size);
					
			// The axis ranges are 0 to oMax and 0 to yMax, matching the keys used for the labels.
			mRenderer.applyAxisLabels(getResources().getColor(R.color.dashboard_title), 
					xLabels, yLabels, 0.0, oMax, 0.0, yMax, "", currency, 
					xAxisDishboardFontSize, yAxisDishboardFontSizeHorizontal, yAxisDishboardFontSizeVertical, graphTitleTextSize, graphAxisUnitTextSize);
			
			//Margins
			float topMargin = getResources().getDimension(R.dimen.dash_evolution_chart_top_margin);
			float leftMargin = getResources().getDimension(R.dimen.dash_evolution_chart_left_margin_ratio);
			float bottomMargin = getResources().getDimension(R.dimen.dash_evolution_chart_bottom_margin);
			float rightMargin = getResources().getDimension(R.dimen.dash_evolution_chart_right_margin);
			
			int axisColor = view.getResources().getColor(R.color.chart_axiscolor);
			
			int gridColor = view.getResources().getColor(R.color.chart_gridcolor);
			
		    // The (int) cast applies to leftMargin before the multiply; for example, a margin of
		    // 8.5 with the six-character default gives 8 × 6 = 48.
		    mRenderer.configureAxis(true, axisColor, 
			        true, true,
			        gridColor,
			        -1, new int[] {(int) topMargin, (int) leftMargin * yAxisReferencePoint.length(), (int) bottomMargin, (int) rightMargin},
			        -1, false, new double[]{0, oMax, 0, yMax}, Typeface.DEFAULT_BOLD, Typeface.DEFAULT_BOLD, true);					
			
			LinearLayout holder = (LinearLayout) view.findViewById(R.id.salesEvolutionChartHolder);
			
			i.a.a graph = new i.a.a(holder.getContext(), mRenderer);
			graph.b();
		    graph.setBackgroundColor(Color.TRANSPARENT);
		    graph.a();
		    
	    	// The previous chart is removed so each render, including sum toggles, leaves a single
	    	// chart. The -1 values are MATCH_PARENT for width and height.
	    	holder.removeAllViews();
	    	holder.addView(graph, new LinearLayout.LayoutParams(-1, -1, 1));
		}
		else {	
			// Without a reply, the button and any previous chart are removed. The spinner and
			// no-data text change only when the request is flagged failed.
			sumButton.setVisibility(View.GONE);
			
			LinearLayout holder = (LinearLayout) view.findViewById(R.id.salesEvolutionChartHolder);
			holder.removeAllViews();
            
			if (isRequestFailed()){
				hideSpinner(view);
				noSalesDataText.setVisibility(View.VISIBLE);
			}
		}
		
		view.invalidate();
	}
}
