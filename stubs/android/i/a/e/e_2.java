// Stands in for AChartEngine's round (doughnut) chart (obfuscated i.a.e.e_2), which no registry here serves.
package i.a.e;

/**
 * A round chart: its data, its renderer and its centre. The subclass draws the rings in b().
 */
public abstract class e_2 extends a {
    public final i.a.f.a series;
    public i.a.g.a e;
    /** Centre of the rings; Integer.MAX_VALUE until drawing sets it. */
    public int f = Integer.MAX_VALUE;
    public int g = Integer.MAX_VALUE;

    public e_2(i.a.f.a series, i.a.g.a renderer) {
        this.series = series;
        this.e = renderer;
    }

    @Override
    public i.a.g.a getRenderer() {
        return e;
    }
}
