// Stands in for AChartEngine's XYMultipleSeriesRenderer (obfuscated i.a.g.c_2), which no registry here serves.
package i.a.g;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * How an XY chart is drawn. Arrays hold one entry per scale; the charts here draw every series on scale 0.
 * An axis bound left at NaN is taken from d0, or else from the data.
 */
public class c_2 extends i.a.g.a {
    /** Colours of the x axis and the y axis. */
    public int k = Color.LTGRAY, l = Color.LTGRAY;
    /** Kept. */
    public boolean w = true, x = true, X = true, Y = true, Z = true, a0 = true;
    /** Grid colour per scale. */
    public final int[] g0;
    /** Kept. */
    public int c0;
    /** The initial range: x min, x max, y min, y max. */
    public double[] d0;
    /** Bar width in pixels (0: half the room between two points) and the room between side-by-side bars. */
    public float r0, b0;
    /** How many numeric x and y labels are made when no text labels are given (0: none). */
    public int S = 5, T = 5;
    /** Colour of the x labels, and of the y labels per scale. */
    public int o0 = Color.LTGRAY;
    public final int[] p0;
    /** Text x labels: value to text. */
    public final Map<Double, String> V = new TreeMap<>();
    /** Text y labels: value to text (added through f). */
    public final Map<Double, String> yTextLabels = new TreeMap<>();
    /** Room between the x axis and its labels, between the y labels and the plot, and below each y label. */
    public float k0, l0, m0;
    /** Alignment of the y labels per scale. */
    public final Paint.Align[] j0;
    public a U = a.HORIZONTAL;
    /** Axis bounds per scale: x min (O), x max (P), y max (Q), y min (R). */
    public final double[] O, P, Q, R;

    public c_2(int scales) {
        int count = Math.max(1, scales);
        g0 = new int[count];
        p0 = new int[count];
        j0 = new Paint.Align[count];
        O = new double[count];
        P = new double[count];
        Q = new double[count];
        R = new double[count];
        Arrays.fill(g0, Color.argb(75, 200, 200, 200));
        Arrays.fill(p0, Color.LTGRAY);
        Arrays.fill(j0, Paint.Align.RIGHT);
        Arrays.fill(O, Double.NaN);
        Arrays.fill(P, Double.NaN);
        Arrays.fill(Q, Double.NaN);
        Arrays.fill(R, Double.NaN);
    }

    /**
     * Adds a text y label at {@code value}.
     */
    public synchronized void f(double value, String text) {
        yTextLabels.put(value, text);
    }

    public void n(double xMax, int scale) {
        P[scale] = xMax;
    }

    public void o(double xMin, int scale) {
        O[scale] = xMin;
    }

    public void p(double yMax, int scale) {
        Q[scale] = yMax;
    }

    public void q(double yMin, int scale) {
        R[scale] = yMin;
    }

    /**
     * Orientation of the chart; this stand-in draws both the same way.
     */
    public enum a {
        HORIZONTAL, VERTICAL
    }
}
