package app.ui.navigation;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import wit.sire.mManager.ui.activities.NavigationBaseActivity;

public class NavigationDrawerToggle extends ActionBarDrawerToggle {
    public final NavigationBaseActivity activity;

    /**
     * activity supplies the title and menu. activity1, drawerLayout and res1 to res3 go to the
     * superclass unchanged.
     */
    public NavigationDrawerToggle(NavigationBaseActivity activity, Activity activity1, DrawerLayout drawerLayout, int res1, int res2, int res3) {
        super(activity1, drawerLayout, res1, res2, res3);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The same title is restored on both open and close. Invalidating rebuilds the options
        // menu.
        activity.getSupportActionBar().setTitle(activity.title);
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.getSupportActionBar().setTitle(activity.title);
        activity.supportInvalidateOptionsMenu();
    }
}
