package wit.sire.mManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wit.sire.mManager.ui.activities.LoginActivity;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/**
 * The start: runs the app in Robolectric against the back-end stand-in, from the launch intent
 * through the splash and the login (user and PIN from the system properties user and pin, the
 * seeded agent by default) to the main screen, and prints what that screen shows.
 * Run: mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Duser=1001 -Dpin=1234]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        AppDriver.startBackEnd();
        LoginActivity login = AppDriver.toLogin();
        AppDriver.typeLogin(login, System.getProperty("user", AppDriver.USER), System.getProperty("pin", AppDriver.PIN));
        NavigationBaseActivity main = AppDriver.next(login, NavigationBaseActivity.class);
        AppDriver.settle();
        System.out.println("== " + main.getClass().getSimpleName());
        for (String text : AppDriver.visibleTexts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
