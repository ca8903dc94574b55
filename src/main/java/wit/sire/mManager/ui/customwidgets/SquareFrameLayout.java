package wit.sire.mManager.ui.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose measured width and height always come out equal.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // Both sizes are zero, for example under unconstrained specs. Children are measured first,
        // then the smaller side is used.
        if (width == 0 && height == 0) {
            // If there are no constraints on size, let FrameLayout measure
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Then use the smaller dimension
            final int dim = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(dim, dim);
        } else {
            // One or more dimensions are constrained.
            int dimSpec;
            // Example: width 300 and height 0 gives 300x300; width 300 and height 200 gives
            // 200x200.
            if (width == 0 || height == 0) {
                // If one dimension is not constrained, then set the dimension to the maximum allowed size
                final int dim = Math.max(width, height);
                dimSpec = MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
            } else {
                // If both dimensions are constrained, then set dimension to smallest
                final int dim = Math.min(width, height);
                dimSpec = MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
            }

            // The same exact spec is passed for both axes, so the result is square.
            super.onMeasure(dimSpec, dimSpec);
        }
    }
}
