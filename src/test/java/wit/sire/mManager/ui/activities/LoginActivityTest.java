/*
 * Drives the login flow end to end through AppDriver against BackendServer, whose State each test
 * reads or edits directly to set up a case or check its effect. Each test starts the back end in
 * setUp, then launches the splash or goes straight to the login screen, types credentials, and
 * follows each started activity with AppDriver.next. AppDriver.settle is called after steps whose
 * effects the assertions need to see, and the main looper is moved on by fixed durations where the
 * splash screen waits. Dialogs are read through dialog(), which takes the latest one Robolectric
 * recorded.
 */
package wit.sire.mManager.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.spinner.picker.AlertDialog;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;

/** Start, log in, language, forced password change, and the session-expired return to login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Starts the back end before every test; the tests then read and change its State directly
     * instead of going through the app.
     */
    @Before
    public void setUp() {
        AppDriver.startBackEnd();
    }

    /**
     * The cast to the app's AlertDialog gives tests its message, title and buttons; a
     * ClassCastException would follow if the latest dialog were some other type.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsVersionAndMovesOnToLogin() throws Exception {
        // Unlike the other splash tests, launch is called with true here, and no permission
        // request is answered before the splash moves on.
        SplashScreen splash = AppDriver.launch(true).get();
        String version = splash.getPackageManager().getPackageInfo(splash.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) splash.findViewById(R.id.splashversion)).getText().toString());
        AppDriver.settle();
        // Three seconds on the main looper covers the splash screen's wait before it starts the
        // login screen, which next expects to find already started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppDriver.next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startFinishesWhenAPermissionIsRefused() {
        SplashScreen splash = AppDriver.launch(false).get();
        String[] asked = SplashScreen.requiredPermissions;
        // Four permissions are asked for in one request; the next line grants only the first
        // three, so only the fourth is refused.
        assertEquals(4, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[0], asked[1], asked[2]);
        // Request code 10, with 0 (PERMISSION_GRANTED) for the first three and DENIED for the
        // fourth; one refusal is enough for the splash to finish.
        splash.onRequestPermissionsResult(10, asked, new int[] {0, 0, 0, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the wait, the only started activity is the system permission request; the null on
        // the next line shows that no login screen was started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aGrantInThePermissionDialogLeadsToOneLoginScreen() {
        ActivityController<SplashScreen> start = AppDriver.launch(false);
        SplashScreen splash = start.get();
        // Pausing before the answer and resuming after it matches the splash being covered by the
        // permission dialog; the grant must then lead to the login screen.
        start.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashScreen.requiredPermissions);
        // new int[4] holds four zeros, which is PERMISSION_GRANTED for all four permissions.
        splash.onRequestPermissionsResult(10, SplashScreen.requiredPermissions, new int[4]);
        start.resume();
        AppDriver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppDriver.next(splash, LoginActivity.class);
        // the one before the login screen is the permission dialog
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void logInOpensTheMainScreenAndRemembersTheUser() {
        NavigationBaseActivity main = AppDriver.logIn();
        State state = BackendServer.state();
        // The agent's name sits in the slider menu on small screens and in the action bar's custom
        // view otherwise, so the view to search is chosen by screen size.
        TextView name = (main.isSmallScreen() ? main.sliderMenu : main.getSupportActionBar().getCustomView())
                .findViewById(R.id.notification_agent_description);
        assertEquals(state.agents.get(0).name, name.getText().toString());
        // A successful login leaves exactly one session on the back end.
        assertEquals(1, state.sessions.size());
        // A login screen built from scratch fills the user box with the user who last logged in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(AppDriver.USER, again.userBox.getText().toString());
    }

    @Test
    public void logInChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity login = AppDriver.toLogin();
        AppDriver.typeLogin(login, "", AppDriver.PIN);
        // An empty user field gives a toast that names the field by its hint string.
        assertEquals(login.getString(R.string.empty_login_field, login.getString(R.string.userHint)), ShadowToast.getTextOfLatestToast());
        // The dialog count taken before typing "10a1" shows that this user code opens no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        AppDriver.typeLogin(login, "10a1", AppDriver.PIN);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        AppDriver.typeLogin(login, AppDriver.USER, "");
        assertEquals(login.getString(R.string.empty_login_field, login.getString(R.string.pinHint)), ShadowToast.getTextOfLatestToast());
        // None of the attempts so far has created a session on the back end.
        assertTrue(BackendServer.state().sessions.isEmpty());
        AppDriver.typeLogin(login, AppDriver.USER, "9999");
        // A wrong PIN reaches the server, whose refusal text appears in the dialog; no session is
        // created and no activity is started.
        assertEquals("Unauthorized", dialog().messageView.getText().toString());
        assertTrue(BackendServer.state().sessions.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void flagsRelabelTheLoginScreenAndTheChoiceIsKept() {
        LoginActivity login = AppDriver.toLogin();
        // The default labels are Portuguese; the flag buttons switch the language, and the choice
        // carries over into a newly built login screen.
        assertEquals("Entrar", login.loginButton.getText().toString());
        login.findViewById(R.id.flag_en).performClick();
        assertEquals("Login", login.loginButton.getText().toString());
        assertEquals("user code", login.userBox.getHint().toString());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Login", again.loginButton.getText().toString());
        again.findViewById(R.id.flag_pt).performClick();
        assertEquals("Entrar", again.loginButton.getText().toString());
        assertEquals("código de utilizador", again.userBox.getHint().toString());
    }

    @Test
    public void passwordChangeDemandedByTheServer() {
        State.Agent agent = BackendServer.state().agents.get(0);
        // Setting the flag on the back end's first agent makes the next login answer with a
        // change-password demand instead of opening the main screen.
        agent.mustChangePassword = true;
        LoginActivity login = AppDriver.toLogin();
        AppDriver.typeLogin(login, AppDriver.USER, AppDriver.PIN);
        assertEquals(login.getString(R.string.change_password_message), dialog().messageView.getText().toString());
        dialog().neutralButton.performClick();
        LoginChangePasswordActivity change = AppDriver.next(login, LoginChangePasswordActivity.class);
        change.currentPasswordInput.setText(AppDriver.PIN);
        change.newPasswordInput.setText("4321");
        // With the confirmation field still empty, the change is refused with the invalid-data
        // toast.
        change.findViewById(R.id.login_change_password_button).performClick();
        assertEquals(change.getString(R.string.change_password_invalid_data), ShadowToast.getTextOfLatestToast());
        change.confirmPasswordInput.setText("4322");
        change.findViewById(R.id.login_change_password_button).performClick();
        AppDriver.settle();
        // A confirmation that differs from the new password gives the different-passwords toast
        // and leaves the agent's PIN unchanged.
        assertEquals(change.getString(R.string.change_password_different_passwords), ShadowToast.getTextOfLatestToast());
        assertEquals(AppDriver.PIN, agent.pin);
        change.confirmPasswordInput.setText("4321");
        change.findViewById(R.id.login_change_password_button).performClick();
        AppDriver.settle();
        // Matching values change the PIN on the back end and clear the flag; the app then returns
        // to the login screen, where the new PIN logs in.
        assertEquals("4321", agent.pin);
        assertFalse(agent.mustChangePassword);
        LoginActivity back = AppDriver.next(change, LoginActivity.class);
        AppDriver.typeLogin(back, AppDriver.USER, "4321");
        AppDriver.next(back, NavigationBaseActivity.class);
    }

    @Test
    public void anExpiredSessionReturnsToLoginWithItsDialog() {
        NavigationBaseActivity main = AppDriver.logIn();
        // Clearing the sessions on the back end makes the next request, sent by tapping a
        // notification row, come back as an expired session.
        BackendServer.state().sessions.clear();
        main.notificationList.getChildAt(0).performClick();
        AppDriver.settle();
        LoginActivity login = AppDriver.next(main, LoginActivity.class);
        // The session-timeout dialog need not be the latest one, so every shown dialog is scanned
        // for one that is showing and whose title matches.
        boolean shown = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown |= d.isShowing() && login.getString(R.string.sessionTimeout).equals(((AlertDialog) d).titleView.getText().toString());
        }
        assertTrue(shown);
    }
}
