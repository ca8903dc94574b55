/*
 * Closes the current notification dialog and, if another popup is queued, shows it next.
 */
package app.ui.navigation;

import android.view.View;

import wit.sire.mManager.ui.activities.NavigationBaseActivity;

public class DismissNotificationClickListener implements View.OnClickListener {
    public final NavigationBaseActivity activity;

    public DismissNotificationClickListener(NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hide the order popup
        activity.notificationShowing = false;
        // Close the dialog
        activity.dialog.dismiss();
        if (activity.popupPending) {
            activity.showNextPopupNotification();
        }
    }
}
