// Stands in for Firebase Remote Config: the Remote Config component (obfuscated e.c.b.v.o), which no registry here
// serves.
package e.c.b.v;

import android.content.Context;

/**
 * Makes and keeps the Remote Config of the app.
 */
public class o {
    private final Context context;
    private g_2 remoteConfig;

    public o(Context context) {
        this.context = context;
    }

    /** The app's Remote Config. */
    public synchronized g_2 c() {
        if (remoteConfig == null) {
            remoteConfig = new g_2(context);
        }
        return remoteConfig;
    }
}
