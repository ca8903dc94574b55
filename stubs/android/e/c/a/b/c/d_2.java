// Stands in for Google Play services (com.google.android.gms): ObjectWrapper (obfuscated e.c.a.b.c.d_2), which no
// registry here serves.
package e.c.a.b.c;

/**
 * Wraps one value; T0 takes it out again.
 */
public final class d_2<T> implements b_2 {
    public final T a;

    public d_2(T value) {
        this.a = value;
    }

    public static Object T0(b_2 wrapper) {
        return ((d_2<?>) wrapper).a;
    }
}
