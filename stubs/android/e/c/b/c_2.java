// Stands in for Firebase: FirebaseApp (obfuscated e.c.b.c_2), which no registry here serves.
package e.c.b;

import android.app.ActivityThread;
import android.content.Context;

/**
 * The Firebase app of the running application; its components are looked up through g.
 */
public class c_2 {
    private static c_2 instance;

    public final Context context;
    public final Components g;

    c_2(Context context) {
        this.context = context;
        this.g = new Components(context);
    }

    /**
     * The app of the running application (made again when the application changed, as between tests).
     */
    public static synchronized c_2 b() {
        Context application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        if (instance == null || instance.context != application) {
            instance = new c_2(application);
        }
        return instance;
    }

    /**
     * Checks that the app is still in use; this stand-in's app never ends.
     */
    public void a() {
    }

    /**
     * The app's components: this stand-in has one, Remote Config (e.c.b.v.o).
     */
    public static class Components {
        private final e.c.b.v.o remoteConfig;

        Components(Context context) {
            remoteConfig = new e.c.b.v.o(context);
        }

        public <T> T a(Class<T> type) {
            if (type != e.c.b.v.o.class) {
                throw new IllegalArgumentException("No component for " + type.getName());
            }
            return type.cast(remoteConfig);
        }
    }
}
