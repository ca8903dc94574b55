/*
 * Opens a screen chosen by the clicked view's id, so menu item ids must be values that
 * showFragment accepts.
 */
package app.ui.navigation;

import android.view.View;

import wit.sire.mManager.ui.activities.NavigationBaseActivity;

public class MenuClickListener implements View.OnClickListener {
    public final NavigationBaseActivity activity;

    public MenuClickListener(NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFragment(view.getId());
    }
}
