/*
 * Keeps a single-line label whose overflow is cut off with an ellipsis at its end, and shrinks its
 * font after each measure until the text shows in full or the size reaches 8 px. Text changes
 * request a new layout, so the shrink runs again.
 */
package wit.sire.mSeller.ui.custom;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoAdjustTextView extends TextView
{
	public AutoAdjustTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Single line with end ellipsis is what makes getEllipsisCount report cut-off text;
		// wrapped text would never be ellipsized.
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.END);
	}

	// Shrinks the text by one pixel at a time until the last line is no longer ellipsized (down to 8px)
	public final void shrinkTextToFit()
	{
		Layout layout = getLayout();
		if (layout != null)
		{
			int lineCount = layout.getLineCount();
			if (lineCount > 0)
			{
				int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
				// For example, at 12 px and still truncated the size steps to 11, 10, 9 and then
				// 8, where it stops.
				if (ellipsisCount > 0 && getTextSize() > 8)
				{
					setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
					shrinkTextToFit();
				}
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		shrinkTextToFit();
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore,
								 int lengthAfter)
	{
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// The new layout pass runs onMeasure and so shrinkTextToFit.
		requestLayout();
	}
}
