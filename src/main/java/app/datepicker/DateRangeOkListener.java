/*
 * Handles the OK button of DateRangeDialogFragment: reads both pickers into Dates, passes them to
 * the dialog's listener when one is set, then dismisses the dialog.
 */
package app.datepicker;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class DateRangeOkListener implements View.OnClickListener {
    public final DateRangeDialogFragment dialog;

    public DateRangeOkListener(DateRangeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int startYear = dialog.startDatePicker.getYear();
        int startMonth = dialog.startDatePicker.getMonth();
        int startDay = dialog.startDatePicker.getDayOfMonth();
        // Calendar.set(year, month, day) leaves the current time of day in place, so both dates
        // carry the time of the click; DatePicker months start at 0 as Calendar's do, so they pass
        // through unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.set(startYear, startMonth, startDay);
        Date startDate = calendar.getTime();
        // Get end date
        int endYear = dialog.endDatePicker.getYear();
        int endMonth = dialog.endDatePicker.getMonth();
        int endDay = dialog.endDatePicker.getDayOfMonth();
        calendar.set(endYear, endMonth, endDay);
        // getTime returns a new Date on each call, so reusing the calendar does not alter
        // startDate; no check keeps the end after the start.
        Date endDate = calendar.getTime();
        // Callback
        DateRangeDialogFragment.DateRangeListener listener = dialog.listener;
        if (listener != null) {
            listener.onRangeSelected(startDate, endDate);
        }
        dialog.dismissAllowingStateLoss();
    }
}
