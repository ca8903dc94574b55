// Stands in for AChartEngine's AbstractChart (obfuscated i.a.e.a), which no registry here serves.
package i.a.e;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A chart that draws itself on a Canvas, inside the area it is given.
 */
public abstract class a {

    /**
     * Draws the chart inside the area at (x, y) of the given width and height.
     */
    public abstract void b(Canvas canvas, int x, int y, int width, int height, Paint paint);

    public abstract i.a.g.a getRenderer();

    /**
     * Fills the area with the renderer's background colour when the renderer asks for one (i_3), or with
     * {@code color} when {@code newColor} is set.
     */
    public void c(i.a.g.a renderer, Canvas canvas, int x, int y, int width, int height, Paint paint,
                  boolean newColor, int color) {
        if (renderer.i_3 || newColor) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(newColor ? color : renderer.h);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
    }

    /**
     * The height of the legend band: {@code defaultHeight} plus {@code extra} when the renderer shows a legend,
     * else 0.
     */
    public int l(i.a.g.a renderer, int defaultHeight, float extra) {
        return renderer.t ? Math.round(defaultHeight + extra) : 0;
    }

    /**
     * The legend, in a band of {@code legendSize} pixels at the bottom of the area: one shape (see e) and one
     * title per entry, in rows from {@code left} to {@code right}. With {@code calculate} set nothing is drawn.
     * Returns the height of the band, 0 when the renderer shows no legend.
     */
    public int d(Canvas canvas, i.a.g.a renderer, String[] titles, int left, int right, int y, int width,
                 int height, int legendSize, Paint paint, boolean calculate) {
        if (!renderer.t) {
            return 0;
        }
        if (!calculate && !renderer.y.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(renderer.q);
            paint.setTextAlign(Paint.Align.LEFT);
            float size = renderer.q;
            float x = left;
            float lineY = y + height - legendSize + size;
            for (int k = 0; k < titles.length; k++) {
                String title = titles[k] == null ? "" : titles[k];
                float entryWidth = size * 2 + paint.measureText(title);
                if (x > left && x + entryWidth > right) {
                    x = left;
                    lineY += size * 1.5f;
                }
                i.a.g.b_2 series = renderer.a(k % renderer.y.size());
                paint.setColor(series.e);
                e(canvas, series, x, lineY - size / 3, k, paint);
                paint.setColor(renderer.p);
                canvas.drawText(title, x + size * 1.5f, lineY, paint);
                x += entryWidth;
            }
        }
        return legendSize;
    }

    /**
     * Draws the legend shape of one entry, starting at x and centred on y.
     */
    public void e(Canvas canvas, i.a.g.b_2 renderer, float x, float y, int index, Paint paint) {
        canvas.drawRect(x, y - 5, x + 10, y + 5, paint);
    }

    /**
     * Draws a text, one line per "\n".
     */
    public void h(Canvas canvas, String text, float x, float y, Paint paint) {
        String[] lines = text.split("\n");
        for (int k = 0; k < lines.length; k++) {
            canvas.drawText(lines[k], x, y + k * paint.getTextSize(), paint);
        }
    }

    /**
     * Draws a text turned by {@code angle} degrees around (x, y).
     */
    public void u(Canvas canvas, String text, float x, float y, Paint paint, float angle) {
        if (angle != 0) {
            canvas.save();
            canvas.rotate(angle, x, y);
        }
        h(canvas, text, x, y, paint);
        if (angle != 0) {
            canvas.restore();
        }
    }
}
