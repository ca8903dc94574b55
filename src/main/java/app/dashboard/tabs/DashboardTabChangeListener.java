package app.dashboard.tabs;

import android.widget.TabHost;

import androidx.fragment.app.Fragment;

/**
 * Implementation of the dashboard tab change event listener
 */
public class DashboardTabChangeListener implements TabHost.OnTabChangeListener {

	public final RecordsTabsFragment host;

	public DashboardTabChangeListener(RecordsTabsFragment host) {
		this.host = host;
	}

	@Override
	public void onTabChanged(String tabId) {
		// remember the selected tab and page
		host.currentTab = host.tabHost.getCurrentTab();
		// currentPage is static, so the remembered page is shared by both listeners and by every
		// host instance.
		RecordsTabsFragment.currentPage = host.viewPager.getCurrentItem();

		Fragment fragment = host.getTabFragment(RecordsTabsFragment.currentPage);

		// This uses the same page-to-fragment mapping as the click listener. Pages outside 0 to 2
		// notify no fragment.
		switch (RecordsTabsFragment.currentPage) {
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

	}

}
