/*
 * Click listener that dismisses the login activity's current dialog and does nothing else.
 */
package app.ui.navigation;

import android.view.View;

import wit.sire.mManager.ui.activities.LoginActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public DismissDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Close the dialog
        activity.dialog.dismiss();
    }
}
