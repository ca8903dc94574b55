/*
 * Clears the activity's click lock and logs it; NotificationClickListener posts this 300 ms after
 * a tap.
 */
package app.ui.navigation;

import app.seller.core.util.DateFormats;

public class UnlockRunnable implements Runnable {
    public final ProgressBaseActivity activity;

    public UnlockRunnable(ProgressBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once cleared, NotificationClickListener accepts the next tap.
        activity.clickLocked = false;
        DateFormats.log(activity, "Unlocking...");
    }
}
