package app.spinner.adapter;

import android.widget.BaseAdapter;

/**
 * Adapter for a PagerFragment that also requires the presence of a getTitle() method
 * to populate the title of each page in the ViewPager.
 */
public abstract class TitledAdapter extends BaseAdapter {
    /**
     * Used as the tab title; the picker upper-cases it with the default locale.
     */
    public abstract String getTitle();
}
