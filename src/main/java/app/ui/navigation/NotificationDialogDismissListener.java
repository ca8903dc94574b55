/*
 * Clears the activity's notificationShowing flag whenever the dialog is dismissed, however the
 * dismissal happened.
 */
package app.ui.navigation;

import android.content.DialogInterface;

import wit.sire.mManager.ui.activities.NavigationBaseActivity;

public class NotificationDialogDismissListener implements DialogInterface.OnDismissListener {
    public final NavigationBaseActivity activity;

    public NotificationDialogDismissListener(NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.notificationShowing = false;
    }
}
