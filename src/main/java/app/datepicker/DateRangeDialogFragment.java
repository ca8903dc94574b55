/*
 * Lets the user pick a start and an end date in a frameless dialog placed directly under the agent
 * view and stretched to the bottom of the screen. onCreateView inflates the two DatePickers,
 * styles their calendars, attaches the OK and Cancel listener classes and positions the window.
 * onStart then sets the dim amount and a transparent background, and makes a touch outside cancel
 * the dialog. The result goes to the listener field: onRangeSelected from OK, onCancelled from
 * Cancel or from the dialog being cancelled. The instance is retained across configuration
 * changes, so it and its listener outlive each view.
 */
package app.datepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.seller.report.AppContext;
import app.ui.navigation.ProgressBaseActivity;

import java.lang.reflect.Field;
import java.util.Date;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;

/**
 * Dialog that asks the user for a start and an end date, shown below the anchor view.
 *
 * @see DateRangeDialogFragment.DateRangeListener
 */
public class DateRangeDialogFragment extends DialogFragment {
    /**
     * Set by the caller; when null, the user's choice or cancellation is not reported.
     */
    public DateRangeListener listener;

    /**
     * Read by DateRangeOkListener on OK, so onCreateView must have set them before a click.
     */
    public DatePicker startDatePicker;

    public DatePicker endDatePicker;

    public Button okButton;

    public Button cancelButton;

    public View anchorView;

    /**
     * Used when the framework recreates the fragment; with no anchor here, onCreateView looks it
     * up from the activity.
     */
    public DateRangeDialogFragment() {
        setRetainInstance(true);
    }

    public DateRangeDialogFragment(ProgressBaseActivity anchor) {
        // The instance survives configuration changes, so listener persists without being re-set.
        // anchorView is looked up again from the current activity for each new view.
        setRetainInstance(true);
        anchorView = anchor.findViewById(R.id.management_agent_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.select_date_style);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on back press or on a touch outside the window; OK and Cancel dismiss instead, so
        // they do not reach here.
        super.onCancel(dialog);
        DateRangeListener l = listener;
        if (l != null) {
            l.onCancelled();
        }
    }

    /**
     * White text on the calendar, black for days outside the focused month, and the app orange
     * behind the selected week.
     */
    public final void styleCalendarView(CalendarView calendarView) {
        int weekTextColor = getResources().getColor(android.R.color.white);
        calendarView.setWeekDayTextAppearance(weekTextColor);
        calendarView.setWeekNumberColor(weekTextColor);
        calendarView.setFocusedMonthDateColor(weekTextColor);
        calendarView.setUnfocusedMonthDateColor(getResources().getColor(android.R.color.black));
        calendarView.setSelectedWeekBackgroundColor(getResources().getColor(R.color.apporange));
        // The month label has no public setter, so it is read from the private mMonthName field;
        // getDeclaredField looks only in the runtime class itself, not its superclasses.
        Class<?> ncv = calendarView.getClass();
        try {
            Field mMonthName = ncv.getDeclaredField("mMonthName");
            mMonthName.setAccessible(true);
            TextView tv = ((TextView) (mMonthName.get(calendarView)));
            tv.setTextColor(getResources().getColor(android.R.color.white));
        } catch (Exception e) {
            // the month name keeps its default colour if the field is unavailable
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_dialog, container, false);
        // Get dialog references
        startDatePicker = view.findViewById(R.id.start_date_picker);
        styleCalendarView(startDatePicker.getCalendarView());
        endDatePicker = view.findViewById(R.id.end_date_picker);
        styleCalendarView(endDatePicker.getCalendarView());
        okButton = view.findViewById(R.id.button_ok);
        cancelButton = view.findViewById(R.id.button_cancel);
        // Button listeners
        okButton.setOnClickListener(new DateRangeOkListener(this));
        cancelButton.setOnClickListener(new DateRangeCancelListener(this));
        // anchorView is null here after the no-argument constructor or after onDestroyView.
        if (anchorView == null && getActivity() != null) {
            anchorView = getActivity().findViewById(R.id.management_agent_view);
        }
        // Position
        if (anchorView != null) {
            // Without an anchor view this block is skipped and the window keeps its default
            // placement.
            Dialog dialog = getDialog();
            // Update view location to be directly below the anchor view
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // Example: an anchor at screen y 200 with a measured height of 80 puts the dialog top
            // at 280.
            int absoluteTop = location[1] + anchorView.getMeasuredHeight();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.y = absoluteTop;
            wlp.x = 0;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Use (screen height - top) as the height
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // On a display 1920 pixels high that leaves a height of 1920 - 280 = 1640, so the
            // dialog reaches the bottom edge.
            wlp.height = size.y - absoluteTop;
            // Reapply new params
            window.setAttributes(wlp);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view here stops the retained fragment from holding a view of an activity
        // that is being destroyed.
        anchorView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Style window metrics
        Window window = getDialog().getWindow();
        // A touch outside now cancels, which reaches onCancel and so onCancelled.
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        // Background dim amount is read from the resources
        TypedValue dimValue = new TypedValue();
        ((MManager) AppContext.instance).getResources().getValue(R.dimen.dimAmount, dimValue, true);
        // The dim amount is a float dimen resource, with references resolved; the application's
        // resources are used, not the fragment's.
        params.dimAmount = dimValue.getFloat();
        // Apply new background dim amount
        window.setAttributes(params);
        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Implemented by the caller and stored in listener.
     */
    public interface DateRangeListener {
        void onRangeSelected(Date startDate, Date endDate);

        void onCancelled();
    }
}
