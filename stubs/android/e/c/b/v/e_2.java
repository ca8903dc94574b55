// Stands in for Firebase Remote Config: the task that applies new settings (obfuscated e.c.b.v.e_2), which no
// registry here serves.
package e.c.b.v;

import java.util.concurrent.Callable;

/**
 * Gives Remote Config its new settings when called.
 */
public class e_2 implements Callable<Void> {
    public final g_2 remoteConfig;
    public final l settings;

    public e_2(g_2 remoteConfig, l settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
