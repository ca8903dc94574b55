// Stands in for AChartEngine's SimpleSeriesRenderer (obfuscated i.a.g.b_2), which no registry here serves.
package i.a.g;

import android.graphics.Color;

/**
 * How one series, or one slice of a round chart, is drawn.
 */
public class b_2 {
    /** Colour of the series or slice. */
    public int e = Color.BLUE;
    /** Whether the values are written beside the series; kept for the callers, the charts here write none. */
    public boolean f;
}
