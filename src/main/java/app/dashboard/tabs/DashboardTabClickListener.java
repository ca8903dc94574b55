/*
 * Handles clicks on dashboard tabs, using the clicked view's id as the tab index. Clicking the tab
 * that is already current re-selects it in the fragment of the current pager page, cast by page
 * index 0, 1 or 2. Any other tab is only switched on the host's TabHost.
 */
package app.dashboard.tabs;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Implementation of the dashboard tab click event listener
 */
public class DashboardTabClickListener implements View.OnClickListener {

	public final RecordsTabsFragment host;

	public DashboardTabClickListener(RecordsTabsFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (host.currentTab == v.getId()) {
			Fragment fragment = host.getTabFragment(host.viewPager.getCurrentItem());

			switch (host.viewPager.getCurrentItem()) {
				case 0:
					((ProductRecordsPagerFragment) fragment).selectTab(host.currentTab, RecordsTabsFragment.currentPage);
					break;
				case 1:
					((SellerRecordsPagerFragment) fragment).selectTab(host.currentTab, RecordsTabsFragment.currentPage);
					break;
				case 2:
					((RecordsTabFragment) fragment).selectTab(host.currentTab, RecordsTabsFragment.currentPage);
					break;
				default:
					break;
			}

		} else {
			host.tabHost.setCurrentTab(v.getId());
		}
	}

}
