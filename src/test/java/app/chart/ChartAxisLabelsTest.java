/*
 * Checks how the two chart renderers extend the y-axis labels they are given. When the highest
 * label is below the maximum passed in, one label one step higher is added, and that value is
 * expected in the renderer's first Q entry. Labels that already reach the maximum stay as they
 * are. The series-loading renderer also gets two series, and the test checks its stored series
 * count and colour.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The y-axis labels of the dashboard charts get one step of headroom when they end below the axis maximum. */
@RunWith(RobolectricTestRunner.class)
public class ChartAxisLabelsTest {

    /**
     * Keys are label values and texts are their whole-number form, in insertion order; for example
     * 500.0 maps to "500".
     */
    private static Map<Double, String> labels(double... values) {
        Map<Double, String> map = new LinkedHashMap<>();
        for (double v : values) map.put(v, String.valueOf((long) v));
        return map;
    }

    @Test
    public void evolutionChartAddsOneLabelStepAboveTheHighestLabel() {
        XyChartRenderer chart = new XyChartRenderer(new i.a.f.d_2(), new i.a.g.c_2(1), 0.25f);
        // The labels 0, 500 and 1000 step by 500 and end below the maximum of 1200. So 1500 is
        // expected as the extra label, with the text "1500.0" rather than the integer form that
        // labels() gives.
        chart.applyAxisLabels(Color.BLACK, new TreeMap<Double, String>(), labels(0, 500, 1000),
                0.0, 6.0, 0.0, 1200.0, "", "EUR", 0, 0, 0, 0, 0);

        assertEquals("1500.0", chart.f.yTextLabels.get(1500.0));
        assertEquals(1500.0, chart.f.Q[0], 0);
        assertEquals(6.0, chart.f.P[0], 0);

        // labels that already reach the maximum keep it
        XyChartRenderer full = new XyChartRenderer(new i.a.f.d_2(), new i.a.g.c_2(1), 0.25f);
        full.applyAxisLabels(Color.BLACK, null, labels(0, 500, 1000), 0.0, 6.0, 0.0, 1000.0, "", "", 0, 0, 0, 0, 0);
        assertEquals(3, full.f.yTextLabels.size());
        assertEquals(1000.0, full.f.Q[0], 0);
    }

    @Test
    public void barChartLabelsAndSeries() {
        LineChartRenderer chart = new LineChartRenderer(new i.a.f.d_2(), new i.a.g.c_2(2), 2);
        chart.loadEntries(Arrays.asList(
                new Series("Set 0", Color.RED, Arrays.asList(new Point2(0.5, 40), new Point2(1.0, 0))),
                new Series("Set 1", Color.GREEN, Arrays.asList(new Point2(0.5, 0), new Point2(1.0, 75)))), false);
        assertEquals(2, chart.e_3.e.size());
        assertEquals(Color.GREEN, chart.f.y.get(1).e);

        // The labels step by 50 up to 100, under a maximum of 180, so 150 is expected as the added
        // label. The x bounds 0.3 and 1.7 and the colour are expected back unchanged.
        chart.applyLabels(Color.GRAY, null, labels(0, 50, 100), 0.3, 1.7, 0.01, 180.0, "", "", 0, 0, 0, 0, 0);
        assertTrue(chart.f.yTextLabels.containsKey(150.0));
        assertEquals(150.0, chart.f.Q[0], 0);
        assertEquals(0.3, chart.f.O[0], 0);
        assertEquals(1.7, chart.f.P[0], 0);
        assertEquals(Color.GRAY, chart.f.p0[0]);

        // without y labels the top of the axis is the one given
        LineChartRenderer top = new LineChartRenderer(new i.a.f.d_2(), new i.a.g.c_2(1), 2);
        // With null y labels nothing is added, so the top stays at the 100 that was passed in.
        top.applyLabels(Color.GRAY, null, null, 0.3, 1.7, 0.01, 100.0, "", "", 0, 0, 0, 0, 0);
        assertEquals(100.0, top.f.Q[0], 0);
        assertFalse(top.f.yTextLabels.containsKey(150.0));
    }
}
