// Stands in for AChartEngine's XYMultipleSeriesDataset (obfuscated i.a.f.d_2), which no registry here serves.
package i.a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * The series an XY chart draws, in drawing order.
 */
public class d_2 {
    public final List<e_2> e = new ArrayList<>();
}
