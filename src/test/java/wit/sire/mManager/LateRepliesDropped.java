package wit.sire.mManager;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before Robolectric sets up the next test's application (which runs the main looper), the replies
 * that a previous test's requests posted after it ended are dropped: they were meant for its screens.
 */
public final class LateRepliesDropped implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // The first test of a sandbox has no main looper yet, and nothing to drop.
        if (Looper.getMainLooper() != null) {
            AppDriver.dropLateReplies();
        }
    }
}
