/*
 * Keeps three seller record fragments, one per period tab 0, 1 and 2, and shows one at a time in a
 * single placeholder container. On first creation it adds tab 0; after recreation it finds the
 * children again by their "fragment N" tags. selectTab builds a missing tab through addTab, or
 * swaps the kept one back in and makes it load. The static currentPage is shared by every instance
 * and set by selectTab, and a new tab gets loadData only while it is 1.
 */
package app.dashboard.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseFragment;
import app.map.view.EntityListener;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.ISireEntity;

public class SellerRecordsPagerFragment extends BaseFragment implements EntityListener{
    public SellerRecordsFragment[] tabFragments;
    public static int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.records_fragment_placeholder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // one fragment per tab: 0, 1 and 2
        tabFragments = new SellerRecordsFragment[3];

        if (savedInstanceState == null) {
            addTab(0);
        } else {
            // A tab the child manager does not hold at restore time comes back null, so its slot
            // stays empty until selectTab builds it through addTab.
            tabFragments[0] = (SellerRecordsFragment) getChildFragmentManager().findFragmentByTag("fragment 0");
            tabFragments[1] = (SellerRecordsFragment) getChildFragmentManager().findFragmentByTag("fragment 1");
            tabFragments[2] = (SellerRecordsFragment) getChildFragmentManager().findFragmentByTag("fragment 2");
        }
    }

    public final void addTab(int position) {
        SellerRecordsFragment.selectedPeriod = position;
        SellerRecordsFragment tabFragment = new SellerRecordsFragment();
        Bundle bundle = new Bundle();
        // loadData is true only when this pager's static page is 1. selectTab sets that page
        // before calling here.
        bundle.putBoolean("loadData", currentPage == 1);
        bundle.putInt("currentTab", position);
        tabFragment.setArguments(bundle);
        tabFragments[position] = tabFragment;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace drops whatever child is in the placeholder, and the tag is what onViewCreated
        // searches for after recreation; commitAllowingStateLoss does not throw once state is
        // saved, but such a change can be lost on restore.
        transaction.replace(R.id.records_fragment_placeholder, tabFragments[position], "fragment "+position);
        transaction.commitAllowingStateLoss();
    }

    public void selectTab(int position, int currentPage) {
        SellerRecordsPagerFragment.currentPage = currentPage;
        if(tabFragments[position] == null) {
            addTab(position);
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.records_fragment_placeholder, tabFragments[position], "fragment "+position);
            transaction.commitAllowingStateLoss();
            // The flag makes SellerRecordsFragment load in onActivityCreated when its view is
            // built again; since the commit runs later, isAdded reports the state before this
            // replace, and only an attached tab loads at once.
            tabFragments[position].getArguments().putBoolean("loadData", true);
            if (tabFragments[position].isAdded())
                tabFragments[position].loadPeriod(position);
        }
    }

    @Override
    public void onEntityChanged(ISireEntity entity) {}
}
