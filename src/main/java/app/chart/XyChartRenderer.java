/*
 * Sets up and draws an XY chart on top of the base class. configureAxis and applyAxisLabels copy
 * display options into the settings object f. addSeries builds a fresh data set in e_3 from Series
 * points and adds one rule per series to f.y. w runs the base drawing first, then draws labelText
 * beside the plot. The fields labelText, labelTextSize and labelTypeface carry that extra label's
 * text and style from the setup methods to w.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class XyChartRenderer extends i.a.e.d_2 {
    public String labelText = "";
    /**
     * Left null, w keeps the paint's current size for the extra label.
     */
    public Float labelTextSize;
    public Typeface labelTypeface;

    public void configureAxis(boolean visible, int xValueCount, boolean xValuesVisible,
			boolean yValuesVisible, int xGridColor,
			int yGridWidth, int[] ticks, int ticksColor, boolean linesVisible,
			double[] legendLabels, Typeface labelTypeface, Typeface typeface,
			boolean legendVisible) {

    		f.j = visible;
		// xValueCount goes to both f.k and f.l, and yValuesVisible to f.u, f.v and f.x, while
		// xValuesVisible reaches only f.w.
		f.k = xValueCount;
		f.l = xValueCount;
		f.u = yValuesVisible;
		f.v = yValuesVisible;
		f.w = xValuesVisible;
		f.x = yValuesVisible;
		
		f.g0[0] = xGridColor; 
		f.c0 = yGridWidth;
		
		f.A = ticks;
		f.i_3 = true;
		f.h = ticksColor;

        	// f.X follows linesVisible, and f.Y ends up false in both branches.
        	if(linesVisible) {
            		f.X = linesVisible;
	        	f.Y = false;
		} else {
            		f.X = linesVisible;
	        	f.Y = linesVisible;
		}

		f.d0 = legendLabels;

		f.J = true;
	        f.Z = false;
		f.a0 = false;
		f.F = false;

		// labelTypeface goes into f.g, while the separate typeface argument is the one w uses for
		// the extra label.
		f.g = labelTypeface;
        	this.labelTypeface = typeface;
	        f.z = legendVisible; 
    }
    
    public void applyAxisLabels(int color, Map<Double, String> valueLabelsMap,
            Map<Double, String> legendLabels,
            Double xAxisMin, Double xAxisMax,
            Double yAxisMin, Double yAxisMax, String labelsY,
            String label, float xAxisLabelPosition, 
            float margin, float xAxisOffset, float xAxisFontSize,
            float labelAxisfontSize) {

        f.S = 0;
        f.T = 0;
        f.m = true;
        f.n = true;
        f.o = true;
        f.r = false;

        // The same colour goes to three settings; w later takes f.p0[0] as the extra label's
        // colour.
        f.p = color;
        f.o0 = color;
        f.p0[0] = color;

        if(valueLabelsMap != null) {
            Set<Double> keys = valueLabelsMap.keySet();
            for(Double key : keys) {
                // Each label is turned into text with labelsY appended, so a value of 10 and
                // suffix " kg" give "10 kg", and a null value becomes "null".
                String sv = "" + valueLabelsMap.get(key);
                synchronized(f) {
                    f.V.put((double)key, sv + labelsY);
                }
            }
        }
        
        Double xAxisMaxLocal = null;
        Double xAxisMinLocal = null;
        Double xIncBase = null;
        
        if(legendLabels != null) {
            Set<Double> keys = legendLabels.keySet();
    
            // Every legend label is passed to f.f while the smallest and largest keys are tracked.
            for(Double key : keys) { 
                f.f(key, legendLabels.get(key));
        
                if(xAxisMaxLocal == null || key > xAxisMaxLocal) {
                    xAxisMaxLocal = key;
                }

                if(xAxisMinLocal == null || key < xAxisMinLocal) {
                    xAxisMinLocal = key;
                }
                
            }
        
            // The step is the key range over one less than the label count: keys 0, 5 and 10 give
            // (10 − 0) / 2 = 5. If only one distinct key exists, the step equals that key.
            if(xAxisMaxLocal.doubleValue() != xAxisMinLocal.doubleValue()) {
                xIncBase = ((double)xAxisMaxLocal - xAxisMinLocal) / 
                        (double)(legendLabels.size() - 1);
            } else {
                xIncBase = xAxisMaxLocal;
            }

            // add one more label step when the labels end before the axis maximum
            if(xIncBase != null && xAxisMaxLocal < yAxisMax) {
                Double nv = 0d;

                List<Double> l = i.a.i.b_2.a(xAxisMaxLocal + 
                        xIncBase, xAxisMaxLocal + xIncBase, 1);

                nv = l.get(0);

                f.f(nv, "" + nv);
                yAxisMax = nv;
            }
        }

        // The possibly raised yAxisMax is applied here, after the label loop.
        f.p(yAxisMax, 0);
        f.q(yAxisMin, 0);
        f.n(xAxisMax, 0);
        f.o(xAxisMin, 0);

        this.labelText = label;

        f.k0 = xAxisLabelPosition;
	f.l0 = margin;
	f.m0 = xAxisOffset;
        f.q = xAxisFontSize;
        this.labelTextSize = labelAxisfontSize;

        
        // w reads this alignment back for the extra label.
        f.j0[0] = Paint.Align.RIGHT; 
    }

    public void addSeries(List<Series> series,
            boolean stackedCharts, int chartType, float chartWeight, 
            float stackedRectDims, int stackWidth,
            boolean shapesVisible, boolean pathVisible) {

        // e_3 is replaced on each call, while f.y is appended to and never cleared, so repeated
        // calls keep adding rules.
        this.e_3 = new i.a.f.d_2();
        
        for(Series s : series) {
            int color = s.color;
            i.a.f.e_2 fs = new i.a.f.e_2(s.name);

            for(Point2 p : s.points) {
                fs.a(p.x, p.y);
            }

            i.a.f.d_2 f = this.e_3;
            synchronized(f) {
                f.e.add(fs);
            }
            
            i.a.g.d_2 rule = new i.a.g.d_2();
            // Stacked charts get one entry holding the chart type and colour; otherwise the rule's
            // j and i take the rectangle settings.
            if(stackedCharts) {
                i.a.g.d_2.a c = new i.a.g.d_2.a(chartType);
    
                c.f = color;
                rule.h.add(c);
            } else {
                rule.j = stackedRectDims;
                rule.i = stackWidth;
            }
            rule.k = chartWeight;
            rule.e = color;
            rule.g = shapesVisible;
            rule.l = pathVisible;
            
            this.f.y.add(rule);
        }
    }

    public XyChartRenderer(i.a.f.d_2 e, 
            i.a.g.c_2 defs, float labelsTextSize) {
        super(e, defs, labelsTextSize);
    }
    
    /**
     * The base drawing runs first, so the extra label is drawn over it.
     */
    @Override
    public void w(Map<Integer, List<Double>> shapes_coordsMap,
				Canvas canvas,
				Paint p, int x, int y, int width, int height,
				double[] minMax, double[] legendMax) {
		super.w(shapes_coordsMap, canvas, p, x, y, width, height,
					minMax, legendMax);

        	i.a.g.c_2 renderer = this.f;
		i.a.g.c_2.a v = renderer.U;

		// The label's y is the height minus minMax[0] times f.R[0], less one text height; height
		// 400, minMax[0] 0.5, R[0] 300 and text size 20 give 400 − 150 − 20 = 230. A negative
		// result falls back to twice the text height.
		double max =
			renderer.R[0];

        	float th = p.getTextSize();
		double off =  minMax[0] * max;

        	float py = (float)(height - off) - th;
		if(py < 0) py = th * 2;
            	p.setColor(this.f.p0[0]);
        	p.setTextAlign(this.f.j0[0]);

        	// Size and typeface are saved here and restored at the end so the label's style
        	// doesn't carry into later uses of p.
        	float cth = p.getTextSize();
		Typeface ctt = p.getTypeface();

        	if(this.labelTextSize != null)
	            p.setTextSize(this.labelTextSize);

		if(this.labelTypeface != null)
            		p.setTypeface(this.labelTypeface);

		float xw = 0;
		float yh = 0;
		String txt = "";

            	// Horizontal layouts take x from the y argument less f.l0; vertical ones place it
            	// 10 pixels right of width plus f.l0. Any other value of f.U draws nothing.
            	if(v == i.a.g.c_2.a.HORIZONTAL) {
	                xw = y - this.f.l0;
	                yh = py;

            		txt = labelText;
	                u(canvas, txt, xw, yh, p, 0);
		} else if(v == i.a.g.c_2.a.VERTICAL) {
                	xw = this.f.l0 + (width + 10);
	                yh = py; 


                	txt = labelText;
	                u(canvas, txt, xw, yh, p, 0);
		}

            	p.setTextSize(cth);
		p.setTypeface(ctt);
	}
}
