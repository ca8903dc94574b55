/*
 * HorizontalScrollView subtype that CustomViewPager checks for, keeping drags inside it until an
 * edge.
 */
package wit.sire.mSeller.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView
{
	public CustomHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
