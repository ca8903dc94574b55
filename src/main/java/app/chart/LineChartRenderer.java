/*
 * Configures and draws a line chart on top of the renderer it extends. applyStyle and applyLabels
 * write settings into the shared style object f, loadEntries rebuilds the dataset e_3 and adds one
 * series renderer per series to f.y, and the overridden w draws the base chart and then one extra
 * label. That label's text, size and typeface live in this class's own fields, which only w reads.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LineChartRenderer extends i.a.e.b_2 {

    /**
     * Stays null until applyLabels sets it; while null, w leaves the paint's text size unchanged
     * for the label.
     */
    public Float labelTextSize;
    /**
     * Filled from applyStyle's valueTypeface argument; when null, w draws the label with whatever
     * typeface the paint already has.
     */
    public Typeface labelTypeface;
    public String labelText = "";

    public LineChartRenderer(i.a.f.d_2 seriesAdapter, i.a.g.c_2 chartStyle, int paddingExtra) {
        super(seriesAdapter, chartStyle, paddingExtra);
    }

    /**
     * showMarker drives three flags (u, x, v), showLabel drives w, and textSize feeds both l and
     * k. Several flags are forced to fixed values whatever the arguments. The labelTypeface
     * parameter goes to f.g, while valueTypeface lands in this class's labelTypeface field used by
     * w. Only slot 0 of g0 is written, so that array must already hold at least one element.
     */
    public void applyStyle(
            boolean visible,
            int textSize,
            boolean showLabel,
            boolean showMarker,
            int color,
            int markerThickness,
            int[] markerDash,
            int textCorner,
            boolean smooth,
            double[] constraints,
            Typeface labelTypeface,
            Typeface valueTypeface,
            boolean markerOutline,
            float rounding,
            float minSize
                 ) {
        this.f.j = visible;
        this.f.l = textSize;
        this.f.k = textSize;
        this.f.u = showMarker;
        this.f.w = showLabel;
        this.f.x = showMarker;
        this.f.v = showMarker;
        this.f.g0[0] = color;
        this.f.c0 = markerThickness;
        this.f.A = markerDash;
        this.f.i_3 = true;
        this.f.h = textCorner;
        this.f.X = smooth;
        this.f.Y = false;
        this.f.d0 = constraints;
        this.f.H = false;
        this.f.J = true;
        this.f.Z = false;
        this.f.a0 = false;
        this.f.F = false;
        this.f.g = labelTypeface;
        this.labelTypeface = valueTypeface;
        this.f.z = markerOutline;
        this.f.r0 = rounding;
        this.f.b0 = minSize;
        this.f.r = false;
    }


    public void applyLabels(
            int color,
            Map map,
            Map valueToLabel,
            Double maxY,
            Double minY,
            Double maxX,
            Double minX,
            String axisUnit,
            String label,
            float textSize,
            float textDp,
            float padding,
            float axisLabelFontSize,
            float minTextSize
                           ) {
        this.f.S = 0;
        this.f.T = 0;
        this.f.m = true;
        this.f.n = true;
        this.f.o = true;
        this.f.r = false;
        // A single color fills f.p, f.o0 and slot 0 of f.p0; w later reads p0[0] to color the
        // extra label.
        this.f.p = color;
        this.f.o0 = color;
        this.f.p0[0] = color;
        // Each map entry becomes an f.V entry with axisUnit appended: key 2.0 with text "10" and
        // unit "%" stores "10%". Keys are cast to double, so they must be Double values.
        if (map != null) {
            for (Object o : map.keySet()) {
                double key = (double) o;

                String currentLabel = (String) map.get(key) + axisUnit;
                // Each put locks f, so it cannot interleave with other code that synchronizes on
                // the same object.
                synchronized (this.f) {
                    this.f.V.put(key, currentLabel);
                }
            }
        }
        Double increase = null;

        if (valueToLabel != null) {

            Double max = null;
            Double min = null;

            // Every entry is handed to f.f, and the loop also tracks the largest and smallest key
            // for the step calculation below.
            for (Object obj : valueToLabel.keySet()) {
                Double key = (Double) obj;

                this.f.f(key, (String) valueToLabel.get(key));
                if (max == null || key > max) {
                    max = key;
                }
                if (min == null || key < min) {
                    min = key;
                }
            }

            Double difference;

            // The step is the average gap between labels: for keys 0, 5 and 10 it is (10-0)/(3-1)
            // = 5. When all keys are equal, or there is only one, the step falls back to the key
            // value itself.
            if (max.doubleValue() != min.doubleValue()) {
                double delta = max - min;
                double base = valueToLabel.size() - 1;
                difference = delta / base;
            } else {
                difference = max;
            }
            // Adds a label one step above the highest label while that label is below minX.
            if ((difference != null) && (max < minX)) {
                // Both bounds passed to i.a.i.b_2.a are max plus the step. The first element of
                // the returned list becomes increase, which is registered with its own decimal
                // text as label.
                double diff = max;

                double maxAdd = max;

                ArrayList list = (ArrayList) i.a.i.b_2.a(diff + difference, maxAdd + difference, 1);
                increase = (Double) list.get(0);
                this.f.f(increase, "" + increase);
            }

        }

        // If an extra label was added, it replaces minX as the lower x bound. All four bounds are
        // written for index 0 only.
        this.f.p(increase == null ? minX : increase, 0);
        this.f.q(maxX, 0);
        this.f.n(minY, 0);
        this.f.o(maxY, 0);

        // label, minTextSize and, through applyStyle, the label typeface are kept in this class
        // rather than in f because w reads them from here.
        this.labelText = label;
        this.f.k0 = textSize;
        this.f.l0 = textDp;
        this.f.m0 = padding;
        this.f.q = axisLabelFontSize;
        this.labelTextSize = minTextSize;
        // w copies j0[0] into the paint's alignment before drawing the extra label.
        this.f.j0[0] = Paint.Align.RIGHT;
    }

    /**
     * e_3 is replaced by a new dataset on every call, while f.y is only appended to and never
     * cleared here. f.B is set to the new list's size, and every series renderer gets its entry's
     * color and the same flag.
     */
    public void loadEntries(List<Series> list, boolean flag) {
        this.e_3 = new i.a.f.d_2();
        f.B = list.size();
        for (Series entry : list) {
            int color = entry.color;
            i.a.f.e_2 series = new i.a.f.e_2(entry.name);
            for (Point2 point : entry.points) {
                series.a(point.x, point.y);
            }

            // The add is done under a lock on e_3 so it cannot interleave with other code
            // synchronized on the dataset.
            synchronized (this.e_3) {
                this.e_3.e.add(series);
            }
            i.a.g.d_2 seriesRenderer = new i.a.g.d_2();
            seriesRenderer.e = color;
            seriesRenderer.l = flag;
            f.y.add(seriesRenderer);
        }
    }


    /**
     * Lets the base class draw the chart first, then overlays labelText using temporary paint
     * settings.
     */
    @Override
    public void w(Map<Integer, List<Double>> map, Canvas canvas, Paint paint, int canvasTop, int canvasWidth, int densityHeight,
            int densityMarginCompensation, double[] offsets, double[] scales
    ) {
        float labelY;
        super.w(map, canvas, paint, canvasTop, canvasWidth, densityHeight, densityMarginCompensation, offsets,
                scales
                                                                       );
        i.a.g.c_2.a orientation = this.f.U;
        double offset = offsets[0];
        double factor = this.f.R[0];
        float textSize = paint.getTextSize();
        // The label sits one text height above the y that offsets[0] maps to: the margin minus
        // R[0]*offsets[0] minus textSize. With margin 400, factor 2, offset 50 and text size 20
        // this gives 400-100-20 = 280. With margin 30 the result is -90, so labelY becomes twice
        // the text size, 40, keeping it at a positive y.
        float rawY = (float) (((double) densityMarginCompensation) - (factor * offset)) - textSize;
        if (rawY < 0.0f) {
            labelY = textSize * 2.0f;
        } else {
            labelY = rawY;
        }
        paint.setColor(this.f.p0[0]);
        paint.setTextAlign(this.f.j0[0]);
        // The current text size (held in strokeWidth) and typeface are saved here and restored at
        // the end, so this label's overrides don't carry into later drawing with the same paint.
        float strokeWidth = paint.getTextSize();
        Typeface textTypeface = paint.getTypeface();

        if (this.labelTextSize != null) {
            paint.setTextSize(this.labelTextSize);
        }
        if (this.labelTypeface != null) {
            paint.setTypeface(this.labelTypeface);
        }
        // Horizontal orientation anchors the label at canvasWidth minus f.l0 and vertical at
        // densityHeight + 10 + f.l0; any other orientation draws no label.
        if (orientation == i.a.g.c_2.a.HORIZONTAL) {
            u(canvas, this.labelText, canvasWidth - this.f.l0, labelY, paint, 0.0f);
        } else if (orientation == i.a.g.c_2.a.VERTICAL) {
            u(canvas, this.labelText, densityHeight + 10 + this.f.l0, labelY, paint, 0.0f);
        }

        paint.setTextSize(strokeWidth);
        paint.setTypeface(textTypeface);
    }


}
