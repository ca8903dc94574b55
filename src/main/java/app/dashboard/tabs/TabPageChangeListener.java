/*
 * On each page selection, copies the current tab and page into the owning RecordsTabsFragment. It
 * then looks up that page's fragment and calls its selectTab with the tab index and page. Page 0
 * is cast to ProductRecordsPagerFragment, 1 to SellerRecordsPagerFragment and 2 to
 * RecordsTabFragment.
 */
package app.dashboard.tabs;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	public final RecordsTabsFragment owner;
	
	public TabPageChangeListener(RecordsTabsFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
    public void onPageSelected(int position) {
		// Reads the pager's current item rather than position, and updates the static
		// currentPage shared by all instances.
		owner.currentTab = owner.tabHost.getCurrentTab();
		RecordsTabsFragment.currentPage = owner.viewPager.getCurrentItem();
		Fragment mFragment = owner.getTabFragment(RecordsTabsFragment.currentPage);
		
		// The casts rely on the pager adapter keeping these three page types in this order.
		switch (RecordsTabsFragment.currentPage) {
		case 0:
			((ProductRecordsPagerFragment)mFragment).selectTab(owner.currentTab, RecordsTabsFragment.currentPage);
			break;
		
		case 1:
			((SellerRecordsPagerFragment)mFragment).selectTab(owner.currentTab, RecordsTabsFragment.currentPage);
			break;
			
		case 2:
			((RecordsTabFragment)mFragment).selectTab(owner.currentTab, RecordsTabsFragment.currentPage);
			break;

		default:
			break;
		}
	}
	
}
