/*
 * Builds a three-tab sales dashboard in which a TabHost supplies only the tab strip and a
 * ViewPager shows the content. onCreateView creates one SalesDashboardFragment per period, tells
 * each its period through a boolean argument, and keeps them in tabFragments so that list index,
 * tab index and pager position name the same fragment. Listeners on both widgets copy each
 * selection to the other. Tapping the tab that is already selected calls that fragment's onResume
 * again instead of switching. The selected tab's tag is saved with the instance state and used
 * again when the view is rebuilt.
 */
package app.dashboard.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedList;
import java.util.List;

import app.ui.base.BaseFragment;
import wit.sire.mManager.R;
import wit.sire.mSeller.ui.custom.CustomViewPager;

/** Dashboard screen holding the today, last week and last month tabs. */
public class DashboardTabsFragment extends BaseFragment {

    public TabHost tabHost;
    public CustomViewPager viewPager;
    public TabsPagerAdapter pagerAdapter;

    /**
     * Filled in onCreateView at indices 0 to 2, in tab order. TabsPagerAdapter serves its pages
     * straight from this list.
     */
    public List<SalesDashboardFragment> tabFragments = new LinkedList<>();

    /**
     * Every tab needs a content view, so each gets an empty view with zero minimum height. The
     * visible content comes from the ViewPager instead.
     */
    public TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {

        /*
         Blank view
         */
        @Override
        public View createTabContent(String tag) {
            View v = new View(getActivity());
            v.setMinimumHeight(0);
            return v;
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dashboard_tabs, container, false);

        SalesDashboardFragment today = new SalesDashboardFragment();
        Bundle b = new Bundle();
        b.putBoolean("currentDay", true);
        today.setArguments(b);
        // Each page starts marked as not visible to the user. Which page is shown is settled by
        // the tab selection at the end of onCreateView.
        today.setUserVisibleHint(false);
        tabFragments.add(0, today);

        SalesDashboardFragment lastWeek = new SalesDashboardFragment();
        b = new Bundle();
        b.putBoolean("lastWeek", true);
        lastWeek.setArguments(b);
        lastWeek.setUserVisibleHint(false);
        tabFragments.add(1, lastWeek);


        SalesDashboardFragment lastMonth = new SalesDashboardFragment();
        b = new Bundle();
        b.putBoolean("lastMonth", true);
        lastMonth.setArguments(b);
        lastMonth.setUserVisibleHint(false);
        tabFragments.add(2, lastMonth);


        tabHost = (TabHost) view.findViewById(android.R.id.tabhost);

        // A TabHost found with findViewById must have setup called before any addTab call.
        tabHost.setup();

        viewPager = (CustomViewPager) view.findViewById(R.id.dash_pager);
        // The localized title is both the tab tag and its indicator label, so the tag saved in
        // onSaveInstanceState is this string.
        TabHost.TabSpec spec = tabHost.newTabSpec(getString(R.string.dashboard_today))
                .setIndicator(getString(R.string.dashboard_today)).setContent(tabContentFactory);
        tabHost.addTab(spec);
        // Replaces the tab's own click handling. A tap on the tab already shown calls that
        // fragment's onResume directly, which reruns its resume work. A tap on another tab selects
        // it, and the change listener then moves the pager.
        tabHost.getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tabHost.getCurrentTab() == 0)
                    tabFragments.get(0).onResume();
                else tabHost.setCurrentTab(0);
            }
        });

        spec = tabHost.newTabSpec(getString(R.string.dashboard_last_week))
                .setIndicator(getString(R.string.dashboard_last_week)).setContent(tabContentFactory);
        tabHost.addTab(spec);
        tabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tabHost.getCurrentTab() == 1)
                    tabFragments.get(1).onResume();
                else tabHost.setCurrentTab(1);
            }
        });

        spec = tabHost.newTabSpec(getString(R.string.dashboard_last_month))
                .setIndicator(getString(R.string.dashboard_last_month)).setContent(tabContentFactory);
        tabHost.addTab(spec);
        tabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tabHost.getCurrentTab() == 2)
                    tabFragments.get(2).onResume();
                else tabHost.setCurrentTab(2);
            }
        });


        // The tab-to-page and page-to-tab listeners keep both widgets on the same index, whichever
        // side the user touches.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                int pagerItem = tabHost.getCurrentTab();
                viewPager.setCurrentItem(pagerItem);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabHost.setCurrentTab(position);
            }
        });

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        // Styling runs after all three tabs exist, because it walks the tab widget's children.
        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View v = tabWidget.getChildAt(i);

            // Only style children that have a title view.
            TextView tv = (TextView) v.findViewById(android.R.id.title);
            if (tv == null) {
                continue;
            }
            v.setBackgroundResource(R.drawable.dashboard_tab_indicator);

            tv.setTextAppearance(getActivity(), R.style.tabs_style);
            tv.setGravity(Gravity.CENTER);

            // A color state list lets the title color change with the tab's state rather than
            // staying fixed.
            ColorStateList s = getResources().getColorStateList(R.drawable.dashboard_tab_textcolor);
            tv.setTextColor(s);
        }

        // On recreation the saved tag selects the same tab as before. Otherwise the first tab, for
        // today, is selected.
        if (savedInstanceState != null)
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tag"));
        else
            tabHost.setCurrentTab(0);

        return view;
    }


    /**
     * Relies on tabHost having been assigned in onCreateView. The stored tag is read back there
     * when the view is rebuilt.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tag", tabHost.getCurrentTabTag()); //save the tab selected
    }

    /** This class represents the pager adapter for the three tabs linked to the three fragments. */
    public class TabsPagerAdapter extends FragmentStatePagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the prebuilt instances rather than creating new ones, so position i is always
         * entry i of tabFragments.
         */
        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

    }
}
