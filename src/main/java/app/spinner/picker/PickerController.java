package app.spinner.picker;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.spinner.adapter.TitledAdapter;

/**
 * This class is essentially a wrapper around PickerFragment to make things simpler.
 */
public class PickerController {
    public FragmentManager fragmentManager;
    public View anchorView;
    public PickerListener pickerListener;
    public PickerFragment fragment;
    public boolean clickEnabled;
    public List<? extends TitledAdapter> items;
    public View.OnClickListener clickListener;

    /**
     * Adds only to the current fragment; items is not updated, so a later createFragment() builds
     * a fragment without this adapter. A picker already shown gets the new tab at once.
     */
    public void addAdapter(TitledAdapter adapter) {
        this.fragment.items.add(adapter);
        if (this.fragment.pagerAdapter != null) {
            this.fragment.pagerAdapter.notifyDataSetChanged();
            this.fragment.tabIndicator.notifyDataSetChanged();
        }
    }

    /**
     * Initialize a new PickerController with the chosen anchorView
     * @param anchorView View that should be clicked to show the Picker Dialog.
     * @param clickEnabled if false, clicking the anchorView has no effect, and you should
     *                     call toggle() to show the picker.
     */
    public PickerController(View anchorView, FragmentManager fragmentManager, boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        this.anchorView = anchorView;
        this.fragmentManager = fragmentManager;
        // Runs before items or clickListener can be assigned, so the first fragment starts empty
        // and uses OpenPickerListener.
        createFragment();
    }


    /**
     * To create the PickerFragment that displays the dialog
     */
    public final void createFragment() {
        // Every call replaces the fragment and copies items into it.
        fragment = new PickerFragment();
        if (this.items != null) {
            for (TitledAdapter item : this.items) {
                fragment.items.add(item);
            }
        }
        fragment.anchor = this.anchorView;
        // With clickEnabled false the anchor gets no listener and toggle() must be used; a custom
        // clickListener takes precedence over the default toggle.
        if (this.clickEnabled) {
            this.anchorView.setOnClickListener(
                    this.clickListener != null ? this.clickListener : new OpenPickerListener(this));
        }
        // Lets the fragment reach pickerListener when it is cancelled.
        fragment.callback = new FragmentCallback();
    }

    public boolean isShowing() {
        return this.fragment != null && fragment.shown;
    }

    /**
     * Callback handed to the fragment so it can reach this controller.
     */
    public class FragmentCallback implements PickerFragment.PickerCallback {
        public PickerController getParentController() {
            return PickerController.this;
        }
    }

    /**
     * Convenience interface that is called when an item selection occurs.
     */
    public interface PickerListener {
        /**
         * @param item the adapter the selected item belongs to
         * @param index position of Adapter item in that adapter
         */
        void onItemClick(TitledAdapter item, int index);

        void onCancelled();
    }


    public void toggle() {
        if (this.fragment != null && this.fragment.shown)
            this.fragment.dismiss();
        else
            this.fragment.show(this.fragmentManager, "");
    }
}
