/*
 * Dialog fragment that shows titled adapters as tabs in a view pager, with a search bar that
 * filters them, placed directly below an anchor view. The controller fills items and sets anchor
 * and callback before show(). onCreateView builds the pager, indicator and search bar and sizes
 * the window from the anchor's bottom edge to the bottom of the display. onStart then applies the
 * dim amount and background. The shown flag is set in show() and cleared in onDismiss, and a
 * cancel is reported to the controller's listener through the callback.
 */
package app.spinner.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.seller.report.AllowedCharsFilter;
import app.seller.report.AppContext;
import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.pages.TabFragment;
import app.seller.core.util.DateFormats;
import wit.sire.mManager.R;

/**
 * A Dialog that shows a ViewPager and a pageTitleIndicator that allows user
 * to choose from one of the TitledAdapters passed in.
 */
public class PickerFragment extends DialogFragment implements View.OnClickListener {
    /**
     * The view the dialog is placed under; when null, onCreateView leaves the window position
     * unchanged.
     */
    public View anchor;
    public TabPagerAdapter pagerAdapter;
    /**
     * onCancel casts this to PickerController.FragmentCallback, so only that implementation can be
     * set here.
     */
    public PickerCallback callback;
    public TabPageIndicator tabIndicator;
    public ViewPager pager;
    public boolean dialogCreated;
    public EditText searchBar;
    /**
     * Set in show() and cleared in onDismiss; the controller reads it to choose between showing
     * and dismissing.
     */
    public boolean shown;
    public Dialog dialog;
    /**
     * Each entry becomes one tab: the pager count and titles are read from this list, and
     * FilterTextWatcher filters its Filterable entries.
     */
    public List<TitledAdapter> items;


    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Without a callback there is no controller to reach, so a cancel is not reported.
        if (this.callback != null) {
            PickerController.PickerListener listener =
                    ((PickerController.FragmentCallback) this.callback).getParentController().pickerListener;
            if (listener != null) {
                listener.onCancelled();
            }
        }
    }

    /**
     * Callback set by the owner of this fragment.
     */
    public interface PickerCallback {
    }

    public PickerFragment() {
        // Keeps this instance across configuration changes, so items and anchor survive the
        // activity being recreated.
        setRetainInstance(true);
        dialogCreated = false;
        items = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so that the dialog created later uses the
        // frameless style.
        this.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Widget);
        super.onCreate(savedInstanceState);
    }

    /*
     * Create the dialog and keep a reference to it
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (!this.dialogCreated) {
            this.dialogCreated = true;
        }

        // The dialog is kept in a field as well as returned.
        this.dialog = super.onCreateDialog(savedInstanceState);
        return this.dialog;
    }

    /*
     * Inflates the picker and places the dialog right below the anchor view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m_custom_tabbed_spinner, container, false);
        view.setOnClickListener(this);

        // Tab pages are child fragments, so they are managed by this dialog's child fragment
        // manager.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabIndicator = (TabPageIndicator) view.findViewById(R.id.tabbed_indicator);
        pager = (ViewPager) view.findViewById(R.id.tabbed_pager);

        this.searchBar = (EditText) view.findViewById(R.id.entitySearchBar);

        // Counts the existing filters so the copied array has exactly one extra slot at the end.
        // For example, with one existing filter the copy has length 2 and AllowedCharsFilter goes
        // at index 1, keeping the earlier filter in place.
        int oldFiltersSize = this.searchBar.getFilters().length;
        pager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(pager);

        InputFilter[] newFilters = Arrays.copyOf(this.searchBar.getFilters(), oldFiltersSize + 1);
        // Text changes filter the adapters, and the done key hides the keyboard.
        this.searchBar.addTextChangedListener(new FilterTextWatcher(this));
        this.searchBar.setOnEditorActionListener(new HideKeyboardListener(this));
        AppContext appSettings = AppContext.instance;
        newFilters[oldFiltersSize] = new AllowedCharsFilter(appSettings);
        this.searchBar.setFilters(newFilters);

        if (anchor != null) {
            Window window = getDialog().getWindow();
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Worked example: an anchor at top 200 with height 48 gives a bottom of 248, and on a
            // display 1920 high the dialog window is 1672 high.
            int top = location[1];
            int height = anchor.getMeasuredHeight();
            int bottom = top + height;
            // With top-left gravity, params.x and params.y are offsets from the screen's top-left
            // corner, so the window starts at the anchor's bottom edge across the full width.
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = bottom;
            params.x = 0;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            Display display = this.getActivity().getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);

            params.height = screenSize.y - bottom;
            window.setAttributes(params);

        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        // A touch outside the window cancels the dialog, which goes through onCancel and so
        // reaches the listener's onCancelled.
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        TypedValue out = new TypedValue();
        // The dim amount is read from a dimension resource as a float, because the window
        // attribute takes a float.
        AppContext.instance.getResources().getValue(R.dimen.dimAmount, out, true);
        float dimAmount = out.getFloat();
        layoutParams.dimAmount = dimAmount;
        window.setAttributes(layoutParams);
        int bgColor = R.color.mspinner_bg_color;
        window.setBackgroundDrawableResource(bgColor);
    }

    /**
     * Inner class that connects the tab pager with tab indicator for the tabs.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter implements PagerMarker {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putInt("index", position);
            // Each page is a new TabFragment given this pager adapter, with its position in the
            // "index" argument.
            Fragment fragment = new TabFragment(this);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public float getPageWidth(int position) {
            // A single tab fills the width; with two or more tabs each page is half the width, so
            // two pages show side by side.
            return getCount() == 1 ? 1f : .5f;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are the adapter titles upper-cased in the default locale.
            return items.get(position).getTitle().toUpperCase(Locale.getDefault());
        }
    }//TabPagerAdapter class

    @Override
    public void onClick(View v) {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Set before the transaction so the controller sees the picker as shown at once, before
        // the add has run.
        this.shown = true;
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Allows the add to go through even after the activity has saved its state.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            // The IllegalStateException is logged instead of being rethrown.
            DateFormats.d(PickerFragment.class.getSimpleName(), "Error caught while trying to show!", e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.shown = false;
        super.onDismiss(dialog);
    }
}//PickerFragment class
