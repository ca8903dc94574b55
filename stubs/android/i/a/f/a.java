// Stands in for AChartEngine's MultipleCategorySeries (obfuscated i.a.f.a), which no registry here serves.
package i.a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a round chart: one entry per ring, each with its slice titles and values.
 */
public class a {
    public final String title;
    /** One category name per ring. */
    public final List<String> e = new ArrayList<>();
    /** The slice titles of each ring. */
    public final List<String[]> f = new ArrayList<>();
    /** The slice values of each ring. */
    public final List<double[]> g = new ArrayList<>();

    public a(String title) {
        this.title = title;
    }

    /**
     * The slice values of ring {@code index}.
     */
    public double[] a(int index) {
        return g.get(index);
    }
}
