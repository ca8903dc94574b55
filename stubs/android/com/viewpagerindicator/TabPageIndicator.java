// Stands in for ViewPagerIndicator's com.viewpagerindicator.TabPageIndicator, which no registry here serves.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Shows one tab per page, labelled with the adapter's page title.
 */
public class TabPageIndicator extends PageStrip {

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View createPageView(PagerAdapter adapter, int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        CharSequence title = adapter.getPageTitle(position);
        tab.setText(title == null ? "" : title);
        return tab;
    }
}
