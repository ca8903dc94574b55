/*
 * Keeps three child record fragments, one per period tab 0, 1 and 2, and shows one at a time in a
 * single placeholder container. On first creation it adds tab 0; after recreation it finds the
 * existing children again by their "fragment N" tags. selectTab then either builds a missing tab
 * through addTab or swaps the kept one back in and asks it to load. The static currentPage is set
 * by selectTab and shared by every instance, and it decides the loadData flag that a newly built
 * tab receives.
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

public class ProductRecordsPagerFragment extends BaseFragment implements EntityListener{
    public RecordsFragment[] tabFragments;
    public static int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.records_fragment_placeholder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // one fragment per tab: 0, 1 and 2
        tabFragments = new RecordsFragment[3];

        if (savedInstanceState == null) {
            addTab(0);
        } else {
            // findFragmentByTag gives null for a tab the child manager does not hold at restore
            // time, so that slot stays empty and a later selectTab builds it through addTab.
            tabFragments[0] = (RecordsFragment) getChildFragmentManager().findFragmentByTag("fragment 0");
            tabFragments[1] = (RecordsFragment) getChildFragmentManager().findFragmentByTag("fragment 1");
            tabFragments[2] = (RecordsFragment) getChildFragmentManager().findFragmentByTag("fragment 2");
        }
    }

    public final void addTab(int position) {
        RecordsFragment.selectedPeriod = position;
        RecordsFragment tabFragment = new RecordsFragment();
        Bundle bundle = new Bundle();
        // loadData is true only when this pager's static page is 0, its default unless selectTab
        // changed it.
        bundle.putBoolean("loadData", currentPage == 0);
        bundle.putInt("currentTab", position);
        tabFragment.setArguments(bundle);
        tabFragments[position] = tabFragment;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes whatever child sits in the placeholder, and the tag is what
        // onViewCreated looks up after recreation; commitAllowingStateLoss does not throw once
        // state is saved, but a change made then can be lost on restore.
        transaction.replace(R.id.records_fragment_placeholder, tabFragments[position], "fragment "+position);
        transaction.commitAllowingStateLoss();
    }

    public void selectTab(int position, int currentPage) {
        ProductRecordsPagerFragment.currentPage = currentPage;
        if(tabFragments[position] == null) {
            addTab(position);
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.records_fragment_placeholder, tabFragments[position], "fragment "+position);
            transaction.commitAllowingStateLoss();
            // The commit runs later, so isAdded here reports whether the tab was attached before
            // this replace; only then is loadPeriod called at once, and otherwise the loadData
            // flag is left set for the tab.
            tabFragments[position].getArguments().putBoolean("loadData", true);
            if (tabFragments[position].isAdded())
                tabFragments[position].loadPeriod(position);
        }
    }

    @Override
    public void onEntityChanged(ISireEntity entity) {}
}
