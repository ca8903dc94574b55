// Stands in for AChartEngine's XYChart (obfuscated i.a.e.i_2), which no registry here serves.
package i.a.e;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A chart of (x, y) series on axes: background, grid, the series (drawn by the subclass), axes and labels.
 */
public abstract class i_2 extends a {
    public i.a.f.d_2 e_3;
    public final i.a.g.c_2 f;

    public i_2(i.a.f.d_2 dataset, i.a.g.c_2 renderer) {
        this.e_3 = dataset;
        this.f = renderer;
    }

    @Override
    public i.a.g.a getRenderer() {
        return f;
    }

    /**
     * Draws the points of one series, given as x0, y0, x1, y1... in pixels; {@code baseY} is the pixel row of
     * the value 0 (or of the nearest plot edge). {@code index} of {@code count} is the series' place.
     */
    abstract void drawSeries(Canvas canvas, Paint paint, float[] points, i.a.g.b_2 renderer, float baseY,
                             int index, int count);

    @Override
    public void b(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        int[] margins = f.A;
        paint.setAntiAlias(f.z);
        c(f, canvas, x, y, width, height, paint, false, f.h);
        int left = x + margins[1];
        int top = y + margins[0];
        int right = x + width - margins[3];
        int bottom = y + height - margins[2];
        if (right <= left || bottom <= top) {
            return;
        }
        double[] range = range();
        double xPixels = (right - left) / (range[1] - range[0]);
        double yPixels = (bottom - top) / (range[3] - range[2]);
        paint.setTextSize(f.q);
        paint.setTypeface(f.g);
        List<Double> xLabels = f.V.isEmpty() ? i.a.i.b_2.a(range[0], range[1], f.S) : new ArrayList<>(f.V.keySet());
        List<Double> yLabels = f.yTextLabels.isEmpty() ? i.a.i.b_2.a(range[2], range[3], f.T)
                : new ArrayList<>(f.yTextLabels.keySet());

        paint.setColor(f.g0[0]);
        if (f.u) {
            for (double value : yLabels) {
                float py = (float) (bottom - (value - range[2]) * yPixels);
                canvas.drawLine(left, py, right, py, paint);
            }
        }
        if (f.v) {
            for (double value : xLabels) {
                float px = (float) (left + (value - range[0]) * xPixels);
                canvas.drawLine(px, top, px, bottom, paint);
            }
        }

        double zero = Math.min(Math.max(0, range[2]), range[3]);
        float baseY = (float) (bottom - (zero - range[2]) * yPixels);
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        int count = e_3.e.size();
        for (int s = 0; s < count; s++) {
            i.a.f.e_2 series = e_3.e.get(s);
            float[] points = new float[series.x.size() * 2];
            for (int p = 0; p < series.x.size(); p++) {
                points[2 * p] = (float) (left + (series.x.get(p) - range[0]) * xPixels);
                points[2 * p + 1] = (float) (bottom - (series.y.get(p) - range[2]) * yPixels);
            }
            drawSeries(canvas, paint, points, s < f.y.size() ? f.y.get(s) : new i.a.g.b_2(), baseY, s, count);
        }
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);

        if (f.j) {
            paint.setColor(f.k);
            canvas.drawLine(left, bottom, right, bottom, paint);
            paint.setColor(f.l);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (f.m) {
            paint.setColor(f.o0);
            paint.setTextAlign(Paint.Align.CENTER);
            for (double value : xLabels) {
                String text = f.V.containsKey(value) ? f.V.get(value) : label(value);
                u(canvas, text, (float) (left + (value - range[0]) * xPixels), bottom + f.k0 + paint.getTextSize(),
                        paint, 0);
            }
        }
        if (f.n) {
            w(Collections.singletonMap(0, yLabels), canvas, paint, 1, left, right, bottom, new double[] {yPixels},
                    new double[] {range[2]});
        }
    }

    /**
     * Draws the y labels: for each scale below {@code scales}, the values listed under it, {@code l0} left of
     * {@code left}, at the height of their value.
     */
    public void w(Map<Integer, List<Double>> labels, Canvas canvas, Paint paint, int scales, int left, int right,
                  int bottom, double[] yPixelsPerUnit, double[] minY) {
        for (int scale = 0; scale < scales; scale++) {
            List<Double> values = labels.get(scale);
            if (values == null) {
                continue;
            }
            paint.setColor(f.p0[scale]);
            paint.setTextAlign(f.j0[scale]);
            for (double value : values) {
                float py = (float) (bottom - (value - minY[scale]) * yPixelsPerUnit[scale]);
                String text = f.yTextLabels.containsKey(value) ? f.yTextLabels.get(value) : label(value);
                u(canvas, text, left - f.l0, py - f.m0, paint, 0);
            }
        }
    }

    /**
     * x min, x max, y min and y max of scale 0: the renderer's bounds, else d0, else the data's.
     */
    public double[] range() {
        double[] data = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (i.a.f.e_2 series : e_3.e) {
            for (int p = 0; p < series.x.size(); p++) {
                data[0] = Math.min(data[0], series.x.get(p));
                data[1] = Math.max(data[1], series.x.get(p));
                data[2] = Math.min(data[2], series.y.get(p));
                data[3] = Math.max(data[3], series.y.get(p));
            }
        }
        double[] set = {f.O[0], f.P[0], f.R[0], f.Q[0]};
        double[] range = new double[4];
        for (int k = 0; k < 4; k++) {
            range[k] = !Double.isNaN(set[k]) ? set[k]
                    : f.d0 != null && f.d0.length > k ? f.d0[k]
                    : data[0] <= data[1] ? data[k] : k % 2;
        }
        for (int k = 0; k < 4; k += 2) {
            if (!(range[k] < range[k + 1])) {
                range[k + 1] = range[k] + 1;
            }
        }
        return range;
    }

    static String label(double value) {
        return BigDecimal.valueOf(value).setScale(10, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
