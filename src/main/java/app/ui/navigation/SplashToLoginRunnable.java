/*
 * Runnable that leaves the splash screen for the login screen and finishes the splash so it is not
 * kept on the back stack.
 */
package app.ui.navigation;

import android.content.Intent;

import wit.sire.mManager.ui.activities.LoginActivity;
import wit.sire.mManager.ui.activities.SplashScreen;

// Move on to the login screen
public final class SplashToLoginRunnable implements Runnable {
    public final SplashScreen screen;

    public SplashToLoginRunnable(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(screen, LoginActivity.class);
        screen.startActivity(intent);
        screen.finish();
        // The static loggedIn flag is set after the login activity has been started.
        SplashScreen.loggedIn = true;
    }
}
