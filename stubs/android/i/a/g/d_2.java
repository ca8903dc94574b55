// Stands in for AChartEngine's XYSeriesRenderer (obfuscated i.a.g.d_2), which no registry here serves.
package i.a.g;

import java.util.ArrayList;
import java.util.List;

/**
 * How one series of an XY chart is drawn.
 */
public class d_2 extends b_2 {
    /** Whether a dot is drawn at each point. */
    public boolean g;
    /** Areas filled between the line and the x axis, one colour each. */
    public final List<a> h = new ArrayList<>();
    /** Kept for the callers; not used in drawing. */
    public int i;
    /** Radius of the dots drawn at the points. */
    public float j = 3f;
    /** Width of the line. */
    public float k = 1f;
    /** Kept for the callers; not used in drawing. */
    public boolean l;

    /**
     * An area filled under a line chart's series.
     */
    public static class a {
        public final int type;
        /** Fill colour. */
        public int f;

        public a(int type) {
            this.type = type;
        }
    }
}
