// Stands in for ViewPagerIndicator's com.viewpagerindicator.IconPageIndicator, which no registry here serves.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Shows one icon per page: the icon the adapter names through e.d.b_2 (none when the adapter names none).
 */
public class IconPageIndicator extends PageStrip {

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View createPageView(PagerAdapter adapter, int position) {
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (adapter instanceof e.d.b_2) {
            int resource = ((e.d.b_2) adapter).a(position);
            if (resource > 0) {
                icon.setImageResource(resource);
            }
        }
        return icon;
    }

    /**
     * Same as notifyDataSetChanged: the icons are rebuilt from the adapter.
     */
    public void update() {
        notifyDataSetChanged();
    }
}
