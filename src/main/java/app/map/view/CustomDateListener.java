/*
 * Receives the custom range picked in a DateRangeDialogFragment for TopSalesFragment. An invalid
 * range shows an error AlertDialog. A valid one is widened to whole days, stored on the fragment
 * together with customDateSet, and then triggers requestTopSales. Cancelling only logs.
 */
package app.map.view;

import java.util.Calendar;
import java.util.Date;

import app.datepicker.DateRangeDialogFragment;
import app.spinner.picker.AlertDialog;
import app.seller.core.util.DateFormats;

import wit.sire.mManager.R;

public class CustomDateListener implements DateRangeDialogFragment.DateRangeListener {

    public final TopSalesFragment fragment;

    public CustomDateListener(TopSalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeSelected(Date start, Date end) {

        DateFormats.log(fragment, "Tops custom dates: start=[" + start + "]; end= [" + end + "]");

        // A missing bound or a start after the end is rejected; equal instants pass, since only a
        // strictly greater start fails.
        if (start == null || end == null || start.getTime() > end.getTime()) {

            fragment.dismissDialog();
            fragment.dialog = new AlertDialog(fragment.getActivity());
            fragment.dialog.showMessage(fragment.getResources().getString(R.string.reportsInvalidCustomDates));
            // The button closes this error dialog and also calls the fragment's dismissDialog.
            fragment.dialog.setPositiveButton(R.string.next, v -> {
                fragment.dialog.dismiss();
                fragment.dismissDialog();
            });
            fragment.dialog.show();

        } else {

            // The start is moved to the first millisecond of its day and the end to the last of
            // its day, so both days are fully included: a start at 14:30 becomes 00:00:00.000 and
            // an end at 09:10 becomes 23:59:59.999.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(start);
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            startCalendar.set(Calendar.MILLISECOND, 0);
            fragment.customStartDate = startCalendar.getTimeInMillis();

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(end);
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
            endCalendar.set(Calendar.MILLISECOND, 999);
            fragment.customEndDate = endCalendar.getTimeInMillis();

            fragment.customDateSet = true;

            fragment.timeSpan += fragment.customStartDate + fragment.customEndDate;

            fragment.requestTopSales();
        }
    }

    @Override
    public void onCancelled() {
        DateFormats.log(fragment, "No Selection in showDateChooser()");
    }
}
