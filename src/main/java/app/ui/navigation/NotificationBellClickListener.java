/*
 * Toggles the notifications drawer at the end edge. When it opens, the start drawer is closed
 * first. If there are no notifications, a toast is shown instead of an empty drawer.
 */
package app.ui.navigation;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

public class NotificationBellClickListener implements View.OnClickListener {
    public final NavigationBaseActivity activity;

    public NotificationBellClickListener(NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
            activity.drawerLayout.closeDrawer(Gravity.END);
        } else {
            if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
                activity.drawerLayout.closeDrawer(Gravity.START);
            }
            // The end drawer opens only when notificationCount is positive; zero or a negative
            // count goes to the toast.
            if (activity.notificationCount > 0) {
                activity.drawerLayout.openDrawer(Gravity.END);
            } else {
                // A new toast is made only when no earlier toast is visible: either none exists,
                // its view is null, or its window is not visible. Repeated taps therefore do not
                // queue up toasts.
                if (activity.toast == null || activity.toast.getView() == null || activity.toast.getView().getWindowVisibility() != View.VISIBLE) {
                    if (activity.toast != null) {
                        // Any earlier toast is cancelled before activity.toast is replaced, so the
                        // new one takes its place.
                        activity.toast.cancel();
                    }
                    activity.toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.notification_no_notifications), Toast.LENGTH_LONG);
                    activity.toast.show();
                }
            }
        }
    }
}
