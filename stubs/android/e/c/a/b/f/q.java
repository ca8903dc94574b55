// Stands in for Google Play services Maps: an internal wrapper (obfuscated e.c.a.b.f.q), which no registry here
// serves.
package e.c.a.b.f;

/**
 * Carries an info window adapter handed to the map (MapDelegate.O).
 */
public class q {
    public final b_2.a a;

    public q(b_2.a a) {
        this.a = a;
    }
}
