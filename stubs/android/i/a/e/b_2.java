// Stands in for AChartEngine's bar chart (obfuscated i.a.e.b_2), which no registry here serves.
package i.a.e;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws each series as bars from the value 0 up to its points. With type 2 the bars of all series stand on the
 * same place at each x (later series over earlier ones); otherwise they stand side by side.
 */
public class b_2 extends i_2 {
    public final int type;

    public b_2(i.a.f.d_2 dataset, i.a.g.c_2 renderer, int type) {
        super(dataset, renderer);
        this.type = type;
    }

    @Override
    void drawSeries(Canvas canvas, Paint paint, float[] points, i.a.g.b_2 renderer, float baseY, int index,
                    int count) {
        float width = f.r0;
        if (width <= 0) {
            float room = points.length >= 4 ? Math.abs(points[2] - points[0]) : 40f;
            width = room / (type == 2 ? 2 : 2 * count);
        }
        float offset = type == 2 ? 0 : (index - (count - 1) / 2f) * (width + f.b0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.e);
        for (int p = 0; p + 1 < points.length; p += 2) {
            float center = points[p] + offset;
            canvas.drawRect(center - width / 2, Math.min(points[p + 1], baseY), center + width / 2,
                    Math.max(points[p + 1], baseY), paint);
        }
    }
}
