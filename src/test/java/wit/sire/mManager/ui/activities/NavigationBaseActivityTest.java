/*
 * Checks the main screen reached by AppDriver.logIn: leaving it, the notification list and bell,
 * pop-ups, reading and deleting notifications, and the campaigns and about entries. The helpers
 * work out what the screen should show from BackendServer's State, keeping the notifications of
 * entity 1001 that are not deleted, newest first, and compare that with the rows of
 * notificationList, which they match to notifications by subject text. Actions that reach the back
 * end are followed by AppDriver.settle, and the main looper is moved on where the screen waits on
 * timers or drawer movement.
 */
package wit.sire.mManager.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.spinner.picker.AlertDialog;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;

/** The main screen's actions: log out, notifications, campaigns and about. */
@RunWith(RobolectricTestRunner.class)
public class NavigationBaseActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackEnd();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The agent's notifications in the stand-in, newest first. */
    static List<State.Notification> notifications() {
        // Only entity 1001's notifications that are not deleted count; the comparator compares y
        // to x, so the newest created comes first, the order the rows must have.
        List<State.Notification> list = new ArrayList<>();
        for (State.Notification n : BackendServer.state().notifications) {
            if (n.entityId == 1001 && !n.deleted) {
                list.add(n);
            }
        }
        list.sort((x, y) -> Long.compare(y.created, x.created));
        return list;
    }

    /**
     * Returned as text so it can be compared directly with the bell's count view.
     */
    static String unread() {
        int count = 0;
        for (State.Notification n : notifications()) {
            count += n.viewed ? 0 : 1;
        }
        return String.valueOf(count);
    }

    static List<String> rows(NavigationBaseActivity main) {
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < main.notificationList.getChildCount(); i++) {
            // Rows are read in view order, taking the text of each row's notification_text view.
            subjects.add(((TextView) main.notificationList.getChildAt(i).findViewById(R.id.notification_text)).getText().toString());
        }
        return subjects;
    }

    static int rowColor(NavigationBaseActivity main, long id) {
        // A notification's row is found by its subject's position among the row texts, so two
        // notifications with the same subject would both resolve to the first such row.
        View row = main.notificationList.getChildAt(rows(main).indexOf(((State.Notification) BackendServer.state().find(id)).subject));
        return ((TextView) row.findViewById(R.id.notification_text)).getCurrentTextColor();
    }

    /** Taps the row of the notification, lets op 168 answer and the tap lock pass; the dialog shows it. */
    static AlertDialog open(NavigationBaseActivity main, long id) {
        State.Notification n = (State.Notification) BackendServer.state().find(id);
        main.notificationList.getChildAt(rows(main).indexOf(n.subject)).performClick();
        AppDriver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The assertion fails unless the latest dialog shows this notification's message, so
        // callers can use the returned dialog without checking it again.
        assertEquals(n.message, dialog().messageView.getText().toString());
        return dialog();
    }

    /** Lets the drawers slide (they move as frames are drawn); true when the notification drawer is open. */
    static boolean notificationDrawerOpen(NavigationBaseActivity main) {
        // The one-second idle runs the drawer's timers, drawing the decor view onto a bare Canvas
        // lets the frame-driven slide advance, and the final idle runs whatever the draw posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getWindow().getDecorView().draw(new Canvas());
        shadowOf(Looper.getMainLooper()).idle();
        return main.drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    @Test
    public void logOutFromTheDrawerAndFromBack() {
        NavigationBaseActivity main = AppDriver.logIn();
        // Takes any activity started during login off the queue, so the null check after Cancel
        // sees only what the logout dialog started.
        shadowOf(main).getNextStartedActivity();
        // Entry 6 of the drawer is the one that asks to log out, as the dialog's message shows.
        AppDriver.drawerEntry(main, 6);
        assertEquals(main.getString(R.string.sair_description), dialog().messageView.getText().toString());
        // Cancel closes the dialog and starts nothing; Back then asks the same question, and
        // confirming it starts the login screen with CLEAR_TOP set.
        dialog().negativeButton.performClick();
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        assertEquals(main.getString(R.string.sair_description), dialog().messageView.getText().toString());
        dialog().positiveButton.performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking the flags lets the check pass whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void notificationListAndUnreadCountOnTheBell() {
        NavigationBaseActivity main = AppDriver.logIn();
        List<String> subjects = new ArrayList<>();
        // The rows must show the same subjects in the same newest-first order as the back end.
        notifications().forEach(n -> subjects.add(n.subject));
        assertEquals(subjects, rows(main));
        assertEquals(unread(), main.notificationCountView.getText().toString());
        // The row with subject "Terminal inativo" must carry the unread warning icon, checked by
        // the resource id its drawable was created from.
        ImageView warning = main.notificationList.getChildAt(rows(main).indexOf("Terminal inativo")).findViewById(R.id.notification_icon);
        assertEquals(R.drawable.notifications_warning_unread, shadowOf(warning.getDrawable()).getCreatedFromResId());
        // Tapping the bell while notifications are unread opens the drawer at the END edge.
        main.notificationArea.performClick();
        assertTrue(notificationDrawerOpen(main));
    }

    @Test
    public void theBellWithNothingUnreadSaysSo() {
        // With every notification read, the count view has alpha 0, and two taps on the bell only
        // toast that there are no notifications, leaving the drawer closed.
        BackendServer.state().notifications.forEach(n -> n.viewed = true);
        NavigationBaseActivity main = AppDriver.logIn();
        assertEquals(0f, main.notificationCountView.getAlpha(), 0f);
        main.notificationArea.performClick();
        main.notificationArea.performClick();
        assertEquals(main.getString(R.string.notification_no_notifications), ShadowToast.getTextOfLatestToast());
        assertFalse(notificationDrawerOpen(main));
    }

    @Test
    public void popupsShowInTurnAndARowOpensItsNotification() {
        State state = BackendServer.state();
        // Making 7005 and 7002 pop-ups, and 7002 unread, gives three pop-ups at login, shown one
        // after another in the order 7003, 7005, 7002.
        State.Notification first = (State.Notification) state.find(7003), second = (State.Notification) state.find(7005),
                third = (State.Notification) state.find(7002);
        second.type = "POPUP";
        third.type = "POPUP";
        third.viewed = false;
        NavigationBaseActivity main = AppDriver.logIn();
        assertEquals(first.message, dialog().messageView.getText().toString());
        dialog().neutralButton.performClick(); // marked read
        AppDriver.settle();
        // After each settle, the latest dialog is the next pop-up in turn.
        assertEquals(second.message, dialog().messageView.getText().toString());
        dialog().positiveButton.performClick(); // deleted
        AppDriver.settle();
        assertEquals(third.message, dialog().messageView.getText().toString());
        // Negative closes the last pop-up without changing it, so 7002 stays unread.
        dialog().negativeButton.performClick();
        assertFalse(dialog().isShowing());
        assertTrue(first.viewed && second.deleted && !third.viewed);
        assertEquals(unread(), main.notificationCountView.getText().toString());
        // Row text colour tells read from unread: 7003, marked read, uses the read colour, and
        // 7002 the unread one.
        assertEquals(main.getColor(R.color.notification_color_read), rowColor(main, 7003));
        assertEquals(main.getColor(R.color.notification_color_unread), rowColor(main, 7002));
        // A row tap opens its notification, with the subject as the dialog title.
        AlertDialog shown = open(main, 7004);
        assertEquals(((State.Notification) state.find(7004)).subject, shown.titleView.getText().toString());
    }

    @Test
    public void markReadAndUnreadMoveTheCount() {
        ((State.Notification) BackendServer.state().find(7005)).viewed = true;
        NavigationBaseActivity main = AppDriver.logIn();
        dialog().neutralButton.performClick(); // the pop-up, marked read
        AppDriver.settle();
        assertTrue(((State.Notification) BackendServer.state().find(7003)).viewed);
        assertEquals(0f, main.notificationCountView.getAlpha(), 0f);
        for (long id : new long[] {7003, 7004}) {
            // For a read notification, the neutral button offers mark as unread; pressing it makes
            // the notification unread on the back end and shows the count view again with the new
            // total.
            assertEquals(main.getString(R.string.notification_mark_as_unread), open(main, id).neutralButton.getText().toString());
            dialog().neutralButton.performClick();
            AppDriver.settle();
            assertFalse(((State.Notification) BackendServer.state().find(id)).viewed);
            assertEquals(unread(), main.notificationCountView.getText().toString());
            assertEquals(1f, main.notificationCountView.getAlpha(), 0f);
        }
        // Once the notification is unread, the same button offers mark as read and turns it back.
        assertEquals(main.getString(R.string.notification_mark_as_read), open(main, 7004).neutralButton.getText().toString());
        dialog().neutralButton.performClick();
        AppDriver.settle();
        assertTrue(((State.Notification) BackendServer.state().find(7004)).viewed);
        assertEquals(unread(), main.notificationCountView.getText().toString());
    }

    @Test
    public void deleteRemovesTheRowAndCountsOnlyUnread() {
        NavigationBaseActivity main = AppDriver.logIn();
        // The pop-up shown at login is closed first, without changing it.
        dialog().negativeButton.performClick();
        for (long id : new long[] {7002, 7003}) {
            // The positive button deletes; after each deletion the rows match the back end's
            // undeleted notifications, and the bell counts only the unread ones.
            open(main, id).positiveButton.performClick();
            AppDriver.settle();
            assertTrue(((State.Notification) BackendServer.state().find(id)).deleted);
            assertEquals(notifications().size(), rows(main).size());
            assertEquals(unread(), main.notificationCountView.getText().toString());
        }
    }

    @Test
    public void campaignsLoadTheStandInsPage() {
        NavigationBaseActivity main = AppDriver.logIn();
        AppDriver.drawerEntry(main, 4);
        // The campaigns web view loads the URL from the webViewURL string, and its port must be
        // the one the test back end listens on.
        String url = shadowOf((WebView) main.findViewById(R.id.CampaignsWebview)).getLastLoadedUrl();
        assertEquals(main.getString(R.string.webViewURL), url);
        assertEquals(BackendServer.port(), URI.create(url).getPort());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        NavigationBaseActivity main = AppDriver.logIn();
        AppDriver.drawerEntry(main, 5);
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        // The about page must show the version label, then a space, then the package's
        // versionName.
        assertTrue(AppDriver.visibleTexts(main.findViewById(R.id.frame_container))
                .contains(main.getString(R.string.terminal_device_version_label) + " " + version));
    }
}
