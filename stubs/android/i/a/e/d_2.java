// Stands in for AChartEngine's cubic line chart (obfuscated i.a.e.d_2), which no registry here serves.
package i.a.e;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws each series as a line through its points, curved by {@code smoothness} (0: straight segments), with the
 * areas its renderer asks for filled down to the value 0.
 */
public class d_2 extends i_2 {
    public final float smoothness;

    public d_2(i.a.f.d_2 dataset, i.a.g.c_2 renderer, float smoothness) {
        super(dataset, renderer);
        this.smoothness = smoothness;
    }

    @Override
    void drawSeries(Canvas canvas, Paint paint, float[] points, i.a.g.b_2 renderer, float baseY, int index,
                    int count) {
        if (points.length < 2) {
            return;
        }
        Path line = new Path();
        line.moveTo(points[0], points[1]);
        int last = points.length - 2;
        for (int p = 2; p <= last; p += 2) {
            int before = Math.max(p - 4, 0);
            int after = Math.min(p + 2, last);
            line.cubicTo(points[p - 2] + (points[p] - points[before]) * smoothness,
                    points[p - 1] + (points[p + 1] - points[before + 1]) * smoothness,
                    points[p] - (points[after] - points[p - 2]) * smoothness,
                    points[p + 1] - (points[after + 1] - points[p - 1]) * smoothness,
                    points[p], points[p + 1]);
        }
        float lineWidth = 1f;
        paint.setStyle(Paint.Style.FILL);
        if (renderer instanceof i.a.g.d_2) {
            i.a.g.d_2 series = (i.a.g.d_2) renderer;
            lineWidth = series.k;
            for (i.a.g.d_2.a fill : series.h) {
                Path area = new Path(line);
                area.lineTo(points[last], baseY);
                area.lineTo(points[0], baseY);
                area.close();
                paint.setColor(fill.f);
                canvas.drawPath(area, paint);
            }
            if (series.g) {
                paint.setColor(series.e);
                for (int p = 0; p <= last; p += 2) {
                    canvas.drawCircle(points[p], points[p + 1], series.j, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(renderer.e);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
    }
}
