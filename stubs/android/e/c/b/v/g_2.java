// Stands in for Firebase Remote Config: FirebaseRemoteConfig (obfuscated e.c.b.v.g_2), which no registry here
// serves.
package e.c.b.v;

import android.content.Context;

import java.util.concurrent.Executor;

import c.a.a.b.g.Task;
import c.a.a.b.g.j;
import e.c.b.v.q.ConfigCache;
import e.c.b.v.q.m;

/**
 * Parameter values: the activated ones (h.e_3) over the defaults (f, also h.f). No server stands behind this
 * stand-in, so a fetch brings no new values and the defaults answer.
 */
public class g_2 {
    public final Context a;
    /** Where the config's background work runs: on the calling thread. */
    public final Executor c = Runnable::run;
    public final ConfigCache f = new ConfigCache();
    public final m h;
    /** The settings last given through e_2. */
    public l settings;

    public g_2(Context context) {
        this.a = context;
        this.h = new m(new ConfigCache(), f);
    }

    /**
     * Fetches the values from the server and activates them. The task succeeds with whether any value changed:
     * false, as there is no server to fetch new values from.
     */
    public Task<Boolean> fetchAndActivate() {
        return j.s(false);
    }
}
