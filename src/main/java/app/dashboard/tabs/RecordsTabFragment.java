/*
 * Hosts one child records fragment at a time in a single placeholder and keeps up to three of
 * them, indexed by period tab. Children are committed under the tag "fragment N", so after a
 * restore they can be found again by that tag. selectTab stores the pager page in the static
 * currentPage before adding or re-showing a child, and addTab reads it to decide whether the new
 * child loads at once.
 */
package app.dashboard.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import app.map.view.EntityListener;
import app.ui.base.BaseFragment;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.ISireEntity;

/** Fragment in charge of loading Records tab data for TEC sellers. */
public class RecordsTabFragment extends BaseFragment implements EntityListener {

	/**
	 * Static and shared; the pager adapter resets it to 0 and selectTab overwrites it.
	 */
	public static int currentPage;

	public TecRecordsFragment tabFragments[];

	@Override
	public void onEntityChanged(ISireEntity entity) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.records_fragment_placeholder, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		tabFragments = new TecRecordsFragment[3];

		if (savedInstanceState == null) {
			addTab(0);
		} else {
			// A tab never added before the restore comes back null, and a later selectTab creates
			// it.
			tabFragments[0] = (TecRecordsFragment) getChildFragmentManager().findFragmentByTag("fragment 0");
			tabFragments[1] = (TecRecordsFragment) getChildFragmentManager().findFragmentByTag("fragment 1");
			tabFragments[2] = (TecRecordsFragment) getChildFragmentManager().findFragmentByTag("fragment 2");
		}
	}

	public void selectTab(int tabNumber, int currentPage) {
		RecordsTabFragment.currentPage = currentPage;

		if (tabFragments[tabNumber] == null) {
			addTab(tabNumber);
		} else {
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.replace(R.id.records_fragment_placeholder, tabFragments[tabNumber], "fragment " + tabNumber);
			ft.commitAllowingStateLoss();
			// Setting the flag lets onActivityCreated load again when the child is re-attached; a
			// child that is still added is loaded right away.
			tabFragments[tabNumber].getArguments().putBoolean("loadData", true);
			if (tabFragments[tabNumber].isAdded()) {
				tabFragments[tabNumber].loadPeriod(tabNumber);
			}
		}
	}

	public final void addTab(int tabNumber) {
		TecRecordsFragment.selectedTimePeriod = tabNumber;

		TecRecordsFragment tabFragment = new TecRecordsFragment();
		Bundle args = new Bundle();
		// A new tab loads on creation only when currentPage is 2. Otherwise it waits for a later
		// selectTab.
		args.putBoolean("loadData", currentPage == 2);
		args.putInt("currentTab", tabNumber);
		tabFragment.setArguments(args);
		tabFragments[tabNumber] = tabFragment;

		FragmentTransaction ft = getChildFragmentManager().beginTransaction();

		ft.replace(R.id.records_fragment_placeholder, tabFragments[tabNumber], "fragment " + tabNumber);
		ft.commitAllowingStateLoss();
	}

}
