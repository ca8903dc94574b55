/*
 * Decides whether a horizontal drag belongs to a child view or turns the page. A
 * CustomHorizontalScrollView keeps the drag until it sits at the edge it moves toward. A view of
 * type i.a.a keeps the drag until a rounded chart bound equals its matching limit. Other views get
 * the default test.
 */
package wit.sire.mSeller.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import i.a.e.i_2;

public class CustomViewPager extends ViewPager
{
	public CustomViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean canScroll(View v, boolean checkV, int dx, int x, int y)
	{
		if (v instanceof CustomHorizontalScrollView)
		{
			final CustomHorizontalScrollView scrollableView = (CustomHorizontalScrollView) v;
			// Furthest scroll offset, for example a child 1200 px wide in a 400 px view gives 800.
			final int maxScrollX = scrollableView.getChildAt(0).getMeasuredWidth() -
					scrollableView.getMeasuredWidth();
			boolean hasReachedScrollLimit;
			if (dx > 0) // Swiping right
			{
				// With scrollX at 0 there is no content left in this direction, so returning false
				// lets the pager take the swipe.
				hasReachedScrollLimit = scrollableView.getScrollX() == 0;
			}
			else if (dx < 0) // Swiping left
			{
				hasReachedScrollLimit = scrollableView.getScrollX() == maxScrollX;
			}
			else // No scrolling
			{
				hasReachedScrollLimit = false;
			}
			return !hasReachedScrollLimit;
		}
		else if (v instanceof i.a.a)
		{

			final i.a.a scrollableView = (i.a.a) v;

			double xMin = ((i_2) scrollableView.getChart()).f.d0[0];
			double xMax = ((i_2) scrollableView.getChart()).f.d0[1];

			// Rounding to one decimal, so 3.04 becomes 3.0, keeps float noise from blocking the
			// equality tests below.
			xMin = Math.round(xMin * 10) / 10.0;
			xMax = Math.round(xMax * 10) / 10.0;

			double xMinLask = ((i_2) scrollableView.getChart()).f.O[0];
			double xMaxLask = ((i_2) scrollableView.getChart()).f.P[0];

			xMinLask = Math.round(xMinLask * 10) / 10.0;
			xMaxLask = Math.round(xMaxLask * 10) / 10.0;

			boolean hasReachedZoomLimit;
			if (dx > 0) // Swiping right
			{
				// Drag passes to the pager only once the rounded d0 value equals the rounded O
				// value on that side.
				hasReachedZoomLimit = xMin == xMinLask;
			}
			else if (dx < 0) // Swiping left
			{
				hasReachedZoomLimit =  xMax == xMaxLask;
			}
			else // No scrolling
			{
				hasReachedZoomLimit = false;
			}
			return !hasReachedZoomLimit;
		}
		else {
			// For other views the default test applies.
			return super.canScroll(v, checkV, dx, x, y);
		}
	}
}
