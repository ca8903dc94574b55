/*
 * Chooses the drawable for a notification from its type and, for some types, from whether it has
 * been viewed.
 */
package app.notifications;

import android.content.Context;
import android.view.View;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Notification;

public class NotificationIcon  {
    public int iconResId;

    public Notification notification;

    public View badgeView;

    public Context context;

    public NotificationIcon(Context context, Notification notification) {
        this.context = context;
        this.notification = notification;
        // Pick icon based on type
        switch (notification.getType()) {
            case BALANCE:
                iconResId = R.drawable.notifications_saldo_unread;
                break;
            case TERMINAL:
                iconResId = R.drawable.notifications_terminais_unread;
                break;
            case ENTITY:
                iconResId = notification.isViewed() ? R.drawable.notifications_avatar_read : R.drawable.notifications_avatar_unread;
                break;
            default:
                iconResId = notification.isViewed() ? R.drawable.notifications_warning_read : R.drawable.notifications_warning_unread;
                break;
        }
    }
}
