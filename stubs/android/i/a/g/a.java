// Stands in for AChartEngine's DefaultRenderer (obfuscated i.a.g.a), which no registry here serves.
package i.a.g;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * How a chart is drawn as a whole, with one b_2 per series (or per slice of a round chart).
 * Fields marked "kept" are set by the callers but change nothing in the drawings of this stand-in.
 */
public class a {
    /** Margins around the plot: top, left, bottom, right. */
    public int[] A = {20, 30, 10, 20};
    /** Scale of a round chart's radius. */
    public float B = 1f;
    /** Kept. */
    public boolean D, F, H, J = true;
    /** Start angle of a round chart, in degrees. */
    public float K;
    /** Typeface of the texts. */
    public Typeface g = Typeface.DEFAULT;
    /** Background colour, drawn when i_3 is set. */
    public int h = Color.BLACK;
    public boolean i_3;
    /** Whether the axes are drawn. */
    public boolean j = true;
    /** Whether the x labels and the y labels are drawn. */
    public boolean m = true, n = true;
    /** Kept. */
    public boolean o = true, r;
    /** Colour and size of the labels. */
    public int p = Color.LTGRAY;
    public float q = 10f;
    /** Whether the legend is drawn. */
    public boolean t = true;
    /** Whether grid lines are drawn across the plot (at the y labels) and along it (at the x labels). */
    public boolean u, v;
    /** Whether drawing is antialiased. */
    public boolean z = true;
    /** One renderer per series or slice, in order. */
    public final List<b_2> y = new ArrayList<>();
    /** Whether a round chart writes its labels (read through c(), set through e(boolean)). */
    public boolean showLabels = true;
    /** Kept. */
    public boolean showValues;

    /**
     * The renderer of series (or slice) {@code index}.
     */
    public b_2 a(int index) {
        return y.get(index);
    }

    public boolean c() {
        return showLabels;
    }

    public void e(boolean showLabels) {
        this.showLabels = showLabels;
    }
}
