package app.spinner.picker.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.PickerController;
import app.spinner.picker.PickerFragment;

/**
 * One page of the picker: lists the adapter at the "index" argument of the picker's items. A click
 * closes the picker and hands the adapter and position to the controller's pickerListener.
 */
public class TabFragment extends Fragment implements AdapterView.OnItemClickListener {
    public final PickerFragment.TabPagerAdapter pagerAdapter;
    public TitledAdapter adapter;

    public TabFragment() {
        this.pagerAdapter = null;
    }

    public TabFragment(PickerFragment.TabPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager lives in the picker's layout, so the picker is the parent fragment.
        PickerFragment picker = (PickerFragment) getParentFragment();
        adapter = picker.items.get(getArguments().getInt("index"));
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PickerFragment picker = (PickerFragment) getParentFragment();
        PickerController.PickerListener listener =
                ((PickerController.FragmentCallback) picker.callback).getParentController().pickerListener;
        picker.dismiss();
        if (listener != null) {
            listener.onItemClick(adapter, position);
        }
    }
}
