/*
 * Builds a three-tab billing dashboard for today, last week and last month by pairing a TabHost
 * strip with a paging view that holds one BillingDashboardFragment per period. onCreateView
 * creates the fragments in tab order, adds the tabs, and wires two listeners so that changing the
 * tab moves the pager and swiping the pager selects the tab. A fragment's index in the fragments
 * list, its tab index and its page index must stay the same, because the click handlers and the
 * adapter all look fragments up by position. The selected tab's tag is saved in
 * onSaveInstanceState and restored when the view is created again.
 */
package app.billing.dashboard;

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

public class BillingDashboardTabsFragment extends BaseFragment {

    public TabHost tabHost;

    public CustomViewPager tabPager;

    public DashboardPagerAdapter pagerAdapter;

    /**
     * Pages in display order; the adapter and the tab click handlers index this list directly, so
     * position 0 is Today, 1 is Last Week and 2 is Last Month.
     */
    public List<BillingDashboardFragment> fragments = new LinkedList<BillingDashboardFragment>();

    /**
     * TabHost requires content for every tab, but the real content lives in the pager, so each tab
     * gets an empty view with zero minimum height.
     */
    public TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {

        @Override
        public View createTabContent(String tag) {
            View view = new View(getActivity());
            view.setMinimumHeight(0);

            return view;
        }
    };

    /**
     * Serves the pre-built fragments by position, and the page count follows the size of the
     * fragments list, which is three after onCreateView.
     */
    public class DashboardPagerAdapter extends FragmentStatePagerAdapter {

        public DashboardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.billing_dashboard_tabs, container, false);

        // create Fragments to be paged

        // -------------- TODAY TAB --------------//
        BillingDashboardFragment todayFragment = new BillingDashboardFragment();
        // Each period fragment gets a single boolean argument whose key names its period; only
        // that key differs between the three tabs.
        Bundle todayArgs = new Bundle();
        todayArgs.putBoolean("currentDay", true);

        todayFragment.setArguments(todayArgs);
        // Every page starts with the user-visible hint turned off.
        todayFragment.setUserVisibleHint(false);
        fragments.add(todayFragment);

        // -------------- LAST WEEK TAB --------------//
        BillingDashboardFragment lastWeekFragment = new BillingDashboardFragment();
        Bundle lastWeekArgs = new Bundle();
        lastWeekArgs.putBoolean("lastWeek", true);

        lastWeekFragment.setArguments(lastWeekArgs);
        lastWeekFragment.setUserVisibleHint(false);
        fragments.add(lastWeekFragment);

        // -------------- LAST MONTH TAB --------------//
        BillingDashboardFragment lastMonthFragment = new BillingDashboardFragment();
        Bundle lastMonthArgs = new Bundle();
        lastMonthArgs.putBoolean("lastMonth", true);

        lastMonthFragment.setArguments(lastMonthArgs);
        lastMonthFragment.setUserVisibleHint(false);
        fragments.add(lastMonthFragment);


        // load dashboard tabs
        tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        // When the TabHost is taken from a layout rather than hosted by a tab activity, setup must
        // run before any addTab call.
        tabHost.setup();

        tabPager = (CustomViewPager) rootView.findViewById(R.id.dash_pager);

        // Today
        tabHost.addTab(tabHost.newTabSpec(getString(R.string.dashboard_today)).setIndicator(getString(R.string.dashboard_today))
                .setContent(tabContentFactory));

        // clicking the current tab reloads it
        tabHost.getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting this listener replaces the indicator's normal tab-switching click, so
                // the else branch must select the tab itself; a tap on the tab that is already
                // selected calls onResume on its fragment directly instead.
                if (tabHost.getCurrentTab() == 0) {
                    BillingDashboardFragment fragment = fragments.get(0);
                    fragment.onResume();
                } else {
                    tabHost.setCurrentTab(0);
                }
            }
        });

        // Last Week
        tabHost.addTab(tabHost.newTabSpec(getString(R.string.dashboard_last_week)).setIndicator(getString(R.string.dashboard_last_week))
                .setContent(tabContentFactory));

        // clicking the current tab reloads it
        tabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tabHost.getCurrentTab() == 1) {
                    BillingDashboardFragment fragment = fragments.get(1);
                    fragment.onResume();
                } else {
                    tabHost.setCurrentTab(1);
                }
            }
        });

        // Last Month
        tabHost.addTab(tabHost.newTabSpec(getString(R.string.dashboard_last_month)).setIndicator(getString(R.string.dashboard_last_month))
                .setContent(tabContentFactory));

        // clicking the current tab reloads it
        tabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same handling as the first two tabs; the hard-coded index must match the order
                // of the addTab calls.
                if (tabHost.getCurrentTab() == 2) {
                    BillingDashboardFragment fragment = fragments.get(2);
                    fragment.onResume();
                } else {
                    tabHost.setCurrentTab(2);
                }
            }
        });

        // Pushes the tab index to the pager; together with the page listener below, each side
        // follows the other, and the round trip stops because selecting the already-current tab or
        // page does not fire again.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                int pos = tabHost.getCurrentTab();
                tabPager.setCurrentItem(pos);
            }
        });

        tabPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabHost.setCurrentTab(position);
            }
        });

        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle.
        pagerAdapter = new DashboardPagerAdapter(getChildFragmentManager());

        tabPager.setAdapter(pagerAdapter);

        final TabWidget tw = tabHost.getTabWidget();

        // Restyles each indicator; an indicator without the standard title TextView keeps its
        // default look.
        for (int i = 0; i < tw.getChildCount(); i++) {
            View tabIndicatorView = tw.getChildAt(i);
            TextView tv = (TextView) tabIndicatorView.findViewById(android.R.id.title);

            if (tv != null) {
                tabIndicatorView.setBackgroundResource(R.drawable.dashboard_tab_indicator);

                //noinspection deprecation
                tv.setTextAppearance(getActivity(), R.style.tabs_style);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(getResources().getColorStateList(R.drawable.dashboard_tab_textcolor));
            }
        }

        // The saved tag is the localized label that was passed to newTabSpec, so it is matched
        // against the labels of the current tabs; selecting a tab fires the change listener, which
        // moves the pager to the same page.
        if (savedInstanceState != null) {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tag"));
        } else {
            // show Today as default tab
            tabHost.setCurrentTab(0);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the selected tab's tag under the key that onCreateView reads back.
        outState.putString("tag", tabHost.getCurrentTabTag());
    }

}
