package wit.sire.mManager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import app.util.AppSettings;
import backend.BackendServer;
import wit.sire.mManager.ui.activities.LoginActivity;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;
import wit.sire.mManager.ui.activities.SplashScreen;

/**
 * Runs the app as its user does, from the launch intent, against the back-end stand-in: the host's
 * part only (starting activities, granting permissions, moving the main looper on).
 */
public final class AppDriver {

    public static final String USER = "1001";
    public static final String PIN = "1234";

    /** The app's AsyncTasks in flight: they run on this pool, so that settle() knows when every reply is in. */
    private static final AtomicInteger inFlight = new AtomicInteger();
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Executor tracked = command -> {
        inFlight.incrementAndGet();
        pool.execute(() -> {
            try {
                command.run();
            } finally {
                inFlight.decrementAndGet();
            }
        });
    };

    private AppDriver() {
    }

    /**
     * Starts the back-end stand-in (once per JVM) with its seeded state. Requests that a previous test
     * left running end first, and the replies they posted are dropped: they were meant for its screens.
     */
    public static void startBackEnd() {
        dropLateReplies();
        BackendServer.start();
        BackendServer.reset();
        ShadowPausedAsyncTask.overrideExecutor(tracked);
    }

    /** Points the app at a closed port on this machine, so that its requests are refused; returns the endpoint to put back. */
    public static String refuseRequests() throws IOException {
        String endpoint = AppSettings.properties.getProperty("rest.endpoint");
        try (ServerSocket socket = new ServerSocket(0)) {
            AppSettings.properties.setProperty("rest.endpoint", "http://127.0.0.1:" + socket.getLocalPort() + "/mmanager");
        }
        return endpoint;
    }

    /** Waits for the requests still running and drops the replies they posted to the main looper. */
    static void dropLateReplies() {
        long end = System.currentTimeMillis() + 20000;
        while (inFlight.get() > 0 && System.currentTimeMillis() < end) {
            pause();
        }
        ((Handler) ReflectionHelpers.callStaticMethod(AsyncTask.class, "getMainHandler")).removeCallbacksAndMessages(null);
    }

    /** The launcher activity, built from the package's launch intent, with its permissions granted or not. */
    public static ActivityController<SplashScreen> launch(boolean grantPermissions) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(tracked);
        if (grantPermissions) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashScreen.requiredPermissions);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SplashScreen.class, launch).setup();
    }

    /** From the launch intent through the splash to the login screen. */
    public static LoginActivity toLogin() {
        SplashScreen splash = launch(true).get();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash, LoginActivity.class);
    }

    /** Types the user code and PIN and presses the login button; the tasks it starts are run to their end. */
    public static void typeLogin(LoginActivity login, String user, String pin) {
        login.userBox.setText(user);
        ((TextView) login.findViewById(R.id.passwdBox)).setText(pin);
        login.findViewById(R.id.logButton).performClick();
        settle();
    }

    /** Logs the seeded agent in through the login screen and opens the main screen. */
    public static NavigationBaseActivity logIn() {
        LoginActivity login = toLogin();
        typeLogin(login, USER, PIN);
        NavigationBaseActivity main = next(login, NavigationBaseActivity.class);
        settle();
        return main;
    }

    /** Clicks the main screen's drawer row titled nav_drawer_items[index] (0 dashboard ... 6 logout); replies settled. */
    public static void drawerEntry(NavigationBaseActivity main, int index) {
        String text = main.getResources().getStringArray(R.array.nav_drawer_items)[index];
        for (int i = 0; i < main.sliderMenu.getChildCount(); i++) {
            TextView title = main.sliderMenu.getChildAt(i).findViewById(R.id.title);
            if (title != null && text.equals(title.getText().toString())) {
                main.sliderMenu.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + text);
    }

    /** Builds the activity that {@code from} started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " started " + intent + ", not " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Moves the main looper on until no AsyncTask is running and nothing is left to run now (at
     * most 20 s): replies arrive on the main looper and may start further requests.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // A task posts its reply before it leaves the count: what was quiet before idling is done after it.
            boolean quiet = inFlight.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && inFlight.get() == 0) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still running after 20 s");
            }
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The texts the user sees in a view tree, in order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
