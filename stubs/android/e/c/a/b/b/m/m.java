// Stands in for Google Play services (com.google.android.gms): Preconditions (obfuscated e.c.a.b.b.m.m), which no
// registry here serves.
package e.c.a.b.b.m;

import android.os.Looper;

public class m {
    /**
     * @throws IllegalStateException with {@code message} when not called on the main thread
     */
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * @throws NullPointerException with {@code message} when {@code reference} is null
     */
    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
