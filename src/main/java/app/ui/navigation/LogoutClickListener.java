/*
 * Click listener that cancels the login in progress and then closes the login activity's dialog.
 */
package app.ui.navigation;

import android.view.View;

import wit.sire.mManager.ui.activities.LoginActivity;

public class LogoutClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LogoutClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The login is cancelled before the dialog is closed.
        activity.loginHandler.cancel();
        // Close the dialog
        activity.dialog.dismiss();
    }
}
