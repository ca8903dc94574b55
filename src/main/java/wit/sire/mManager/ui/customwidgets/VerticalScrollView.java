/*
 * A ScrollView that stops intercepting a touch gesture once the finger's total horizontal travel
 * exceeds its total vertical travel, so sideways drags stay with the child views. ACTION_DOWN
 * resets the running totals and the anchor point.
 */
package wit.sire.mManager.ui.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    public float totalDeltaX;
    public float totalDeltaY;
    public float lastTouchX;
    public float lastTouchY;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();
                // Each move adds absolute deltas. For example, moves of (+10,+3) then (-8,+4) give
                // totalDeltaX 18 and totalDeltaY 7, so the method returns false.
                totalDeltaX += Math.abs(x - lastTouchX);
                totalDeltaY += Math.abs(y - lastTouchY);
                lastTouchX = x;
                lastTouchY = y;
                // Vertically scrolling is disabled if the horizontal distance
                // travelled is greater than the vertical distance
                if (totalDeltaX > totalDeltaY) return false;
            }
        }
        // Down events, and moves still mostly vertical, fall through to normal ScrollView
        // interception.
        return super.onInterceptTouchEvent(ev);
    }
}
