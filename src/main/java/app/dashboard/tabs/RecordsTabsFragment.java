/*
 * Hosts three period tabs (today, last week, last month) above a pager of three page fragments
 * with an icon indicator. The tabs only act as selectors: their content is an empty view, and
 * clicks and tab changes go to DashboardTabClickListener and DashboardTabChangeListener. Page
 * changes go to TabPageChangeListener, which reads tabHost, viewPager and currentTab from this
 * fragment. The page, the tab and a rotation flag are saved across recreation and restored before
 * the tabs are built.
 */
package app.dashboard.tabs;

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
import androidx.viewpager.widget.ViewPager;

import app.map.view.BaseFragment;

import com.viewpagerindicator.IconPageIndicator;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.ISireEntity;

public class RecordsTabsFragment extends BaseFragment {
	
	public TabHost tabHost;
	public ViewPager viewPager;
	public View rootView;
	public int currentTab;
	/**
	 * Static, so every instance shares the current page index.
	 */
	public static int currentPage;
	/**
	 * True only when state was restored from a saved bundle, since onSaveInstanceState always
	 * writes true.
	 */
	public boolean hasRotatedScreen = false;
	
	/**
	 * Each tab needs content, so every tab gets an empty zero-size view and the pager shows the
	 * real content.
	 */
	public TabHost.TabContentFactory tf = new TabHost.TabContentFactory() {
		@Override
		public View createTabContent(String tag) {
			View view = new View(getActivity());
			view.setMinimumWidth(0);
			view.setMinimumHeight(0);
			return view;
		}
		
	};
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if(savedInstanceState!= null){
			// Missing keys fall back to the values the fields already hold.
			currentPage = savedInstanceState.getInt("currentRecord", currentPage);
        	currentTab = savedInstanceState.getInt("currentTab", currentTab);
        	hasRotatedScreen = savedInstanceState.getBoolean("hasRotatedScreen", hasRotatedScreen);
        } else hasRotatedScreen = false;
		
		// rootView comes from onCreateView, which runs before onViewCreated.
		tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
		// A TabHost inflated from a layout must be set up before tabs are added.
		tabHost.setup();
		
		tabHost.addTab(tabHost.newTabSpec(getString(R.string.records_today))
		.setIndicator(getString(R.string.records_today)).setContent(tf));
		tabHost.addTab(tabHost.newTabSpec(getString(R.string.records_last_week))
		.setIndicator(getString(R.string.records_last_week)).setContent(tf));
		tabHost.addTab(tabHost.newTabSpec(getString(R.string.records_last_month))
		.setIndicator(getString(R.string.records_last_month)).setContent(tf));
		
		// Set before the change listener is attached, so restoring the tab fires no tab-change
		// callback.
		tabHost.setCurrentTab(currentTab);
		
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			// Gives each tab view its index, 0 to 2, as its view id.
			tabHost.getTabWidget().getChildAt(i).setId(i);
			tabHost.getTabWidget().getChildAt(i).setOnClickListener(new DashboardTabClickListener(this));
		}
		
		tabHost.setOnTabChangedListener(new DashboardTabChangeListener(this));
		
		// customize the tabs.
		final TabWidget tw = tabHost.getTabWidget();
		for (int i = 0; i < tw.getChildCount(); ++i) {
			final View tabView = tw.getChildAt(i);
			final TextView tv = (TextView) tabView.findViewById(android.R.id.title);
			// Tab views with no title text view keep their default styling.
			if (tv == null) {
				continue;
			}
			
			tabView.setBackgroundResource(R.drawable.dashboard_tab_indicator);
			tv.setTextAppearance(getActivity(), R.style.tabs_style);
			
			tv.setGravity(Gravity.CENTER);
			
			tv.setTextColor(getResources().getColorStateList(R.color.dashboard_tab_textcolor));
		}
		
		// Set up the pager and its page indicator
		viewPager = (ViewPager) rootView.findViewById(R.id.records_pager);
		
		RecordsPagerAdapter adapter = new RecordsPagerAdapter(getChildFragmentManager());
		
		// With three pages, a limit of 2 keeps every page fragment alive, so getTabFragment can
		// find any page by tag.
		viewPager.setOffscreenPageLimit(2);
		
		viewPager.setAdapter(adapter);
		
		IconPageIndicator indicator = (IconPageIndicator) rootView.findViewById(R.id.records_indicator);
		
		indicator.setViewPager(viewPager);
		// The page listener is registered on the indicator after setViewPager has linked it to the
		// pager.
		indicator.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.records_tabs, container, false);
		
		return rootView;
	}

	@Override
	public void onEntityChanged(ISireEntity entity) {
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("currentRecord", viewPager.getCurrentItem());
		outState.putInt("currentTab", tabHost.getCurrentTab());
		outState.putBoolean("hasRotatedScreen", true);
	}
	
	public Fragment getTabFragment(int index) {
	    // Builds the tag FragmentPagerAdapter gives its page fragments; the lookup returns null
	    // when no fragment with that tag is attached.
	    final String tag = "android:switcher:" + viewPager.getId() + ":" + index;
	    return getChildFragmentManager().findFragmentByTag(tag);
	}
}
