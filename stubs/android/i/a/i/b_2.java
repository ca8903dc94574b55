// Stands in for AChartEngine's MathHelper (obfuscated i.a.i.b_2), which no registry here serves.
package i.a.i;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class b_2 {

    /**
     * Round label values from {@code start} to {@code end}, about {@code count} steps apart: a step of 1, 2 or 5
     * times a power of ten. When start is not below end the list holds start alone; a count below 1 gives none.
     */
    public static List<Double> a(double start, double end, int count) {
        ArrayList<Double> labels = new ArrayList<>();
        if (count < 1) {
            return labels;
        }
        if (!(start < end)) {
            labels.add(start);
            return labels;
        }
        double raw = (end - start) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double step = (fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10) * magnitude;
        for (long k = (long) Math.ceil(start / step); k * step <= end + step * 1e-9; k++) {
            labels.add(BigDecimal.valueOf(k * step).setScale(10, RoundingMode.HALF_UP).doubleValue());
        }
        return labels;
    }
}
