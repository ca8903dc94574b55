/*
 * Opens a tapped notification. A 300 ms click lock blocks repeat taps. Only message, entity and
 * popup notifications are fetched and shown. The lock flag is shared with ProgressBaseActivity and
 * cleared later by UnlockRunnable.
 */
package app.ui.navigation;

import android.os.Handler;
import android.view.View;

import wit.sire.mManager.ui.activities.NavigationBaseActivity;
import wit.sire.mSeller.common.model.NotificationTypes;
import wit.sire.mSeller.core.operationsV2.GetNotificationHandler;

public class NotificationClickListener implements View.OnClickListener {

    public final NavigationBaseActivity activity;

    public NotificationClickListener(NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean skip;
        synchronized (activity) {
            // The lock is read under the activity's monitor; the set below takes the monitor again
            // in a separate block.
            skip = activity.clickLocked;
        }
        if (!skip) {
            synchronized (activity) {
                activity.clickLocked = true;

                // Unlock after 300ms
                new Handler().postDelayed(new UnlockRunnable(activity), 300);
            }

            // Only these notification types are loaded and shown in detail
            NotificationTypes type = activity.notifications.get(view.getId()).notification.getType();
            if (type == NotificationTypes.MESSAGE || type == NotificationTypes.ENTITY || type == NotificationTypes.POPUP) {
                activity.showNotificationProgress();
                activity.getNotificationHandler = new GetNotificationHandler();
                activity.getNotificationHandler.getNotification(activity, activity.getApplication(), activity.notifications.get(view.getId()).notification.getNotificationId());
                // The showing flag is set right after the fetch starts, without waiting for its
                // result.
                activity.notificationShowing = true;
            }
            // selectedIndex is recorded for every accepted tap, including notification types that
            // are not fetched.
            activity.selectedIndex = view.getId();
        }
    }
}
