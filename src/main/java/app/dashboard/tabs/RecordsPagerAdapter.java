/*
 * Feeds a three-page pager: each position yields a newly built records fragment and a matching
 * drawable selector, and the built fragment is also kept by position in the fragments array.
 */
package app.dashboard.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.base.BaseFragment;
import e.d.b_2;
import wit.sire.mManager.R;

public class RecordsPagerAdapter extends FragmentPagerAdapter implements b_2{
	
	/**
	 * One slot per page; a slot stays null until getItem builds that page, and it is replaced each
	 * time that page is rebuilt.
	 */
	public BaseFragment[] fragments;

	public RecordsPagerAdapter(FragmentManager fm) {
		super(fm);
		fragments = new BaseFragment[3];
	}
	
	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;
		switch(position % 3) {
		case 0:
			// The static page is reset to 0 before construction, so a newly created pager starts
			// from the first page.
			ProductRecordsPagerFragment.currentPage = 0;
			fragment = new ProductRecordsPagerFragment();
			break;
		case 1:
			SellerRecordsPagerFragment.currentPage = 0;
			fragment = new SellerRecordsPagerFragment();
			break;
		case 2:
			RecordsTabFragment.currentPage = 0;
			fragment = new RecordsTabFragment();
			break;
		}
		if (fragment != null) {
			fragments[position] = fragment;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 3;
	}
	/**
	 * Uses the same remainder as getItem, so the icon matches the page; -1 is returned only for a
	 * negative remainder.
	 */
	@Override
	public int a(int position) {
		switch(position % 3) {
		case 0:
			return R.drawable.paginator_records_loja_selector;
		case 1:
			return R.drawable.paginator_records_vendedor_selector;
		case 2:
			return R.drawable.paginator_records_tec_selector;
		}
		return -1;
	}

}
