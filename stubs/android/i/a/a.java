// Stands in for AChartEngine's GraphicalView (obfuscated i.a.a), which no registry here serves.
package i.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The view that shows a chart: it keeps the chart and has it draw itself on the view's Canvas.
 */
public class a extends View {
    public final i.a.e.a chart;
    public final Paint paint = new Paint();

    public a(Context context, i.a.e.a chart) {
        super(context);
        this.chart = chart;
    }

    public i.a.e.a getChart() {
        return chart;
    }

    /**
     * Prepares the view: it takes the background colour of the chart's renderer when the renderer sets one.
     */
    public void b() {
        i.a.g.a renderer = chart.getRenderer();
        if (renderer.i_3) {
            setBackgroundColor(renderer.h);
        }
    }

    /**
     * Draws the chart again.
     */
    public void a() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        chart.b(canvas, left, top, getWidth() - left - getPaddingRight(), getHeight() - top - getPaddingBottom(),
                paint);
    }
}
