/*
 * Opens or closes the start navigation drawer. The end drawer is closed first so the two are never
 * open together, and compositeDrawer's selected state follows the start drawer's state.
 */
package app.ui.navigation;

import android.view.Gravity;
import android.view.View;

import wit.sire.mManager.ui.activities.NavigationBaseActivity;

public class NavDrawerToggleClickListener implements View.OnClickListener {

    public final NavigationBaseActivity activity;

    public NavDrawerToggleClickListener(NavigationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
            activity.drawerLayout.closeDrawer(Gravity.START);
            // Deselecting here keeps the drawer button's highlight in step with the drawer.
            activity.compositeDrawer.setSelected(false);
        } else {
            // Closing the end drawer first leaves at most one drawer open.
            if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
                activity.drawerLayout.closeDrawer(Gravity.END);
            }
            activity.drawerLayout.openDrawer(Gravity.START);
            activity.compositeDrawer.setSelected(true);
        }
    }
}
