/*
 * Drawer toggle that, on every open and close, resets the action bar title to the activity's title
 * and rebuilds the options menu. Drawer handling itself stays in ActionBarDrawerToggle.
 */
package app.ui.navigation;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import wit.sire.mManager.ui.activities.NavigationBaseActivity;

public class NavigationDrawerToggle extends ActionBarDrawerToggle {
    public final NavigationBaseActivity activity;

    /**
     * activity supplies the title and menu. hostActivity, drawerLayout and the three resource ids
     * go to the superclass unchanged.
     */
    public NavigationDrawerToggle(NavigationBaseActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Both callbacks do the same thing, so the title shows activity.title whether the drawer
        // ends up open or closed.
        activity.getSupportActionBar().setTitle(activity.title);
        // Invalidating the menu makes the framework prepare the options menu again for the new
        // drawer state.
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.getSupportActionBar().setTitle(activity.title);
        activity.supportInvalidateOptionsMenu();
    }
}
