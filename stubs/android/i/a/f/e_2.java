// Stands in for AChartEngine's XYSeries (obfuscated i.a.f.e_2), which no registry here serves.
package i.a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of (x, y) points, in the order they were added.
 */
public class e_2 {
    public final String title;
    public final List<Double> x = new ArrayList<>();
    public final List<Double> y = new ArrayList<>();

    public e_2(String title) {
        this.title = title;
    }

    /**
     * Adds the point (x, y).
     */
    public synchronized void a(double x, double y) {
        this.x.add(x);
        this.y.add(y);
    }
}
