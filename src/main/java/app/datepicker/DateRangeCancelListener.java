/*
 * Handles the Cancel button of DateRangeDialogFragment by telling the dialog's listener, when one
 * is set, and then dismissing the dialog.
 */
package app.datepicker;

import android.view.View;

public class DateRangeCancelListener implements View.OnClickListener {
    public final DateRangeDialogFragment dialog;

    public DateRangeCancelListener(DateRangeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DateRangeDialogFragment.DateRangeListener listener = dialog.listener;
        if (listener != null) {
            listener.onCancelled();
        }
        // Dismissing does not run the fragment's onCancel, so onCancelled fires once; the
        // state-loss variant allows this after state is saved.
        dialog.dismissAllowingStateLoss();
    }
}
