// Stands in for Google Play services Maps: an internal wrapper (obfuscated e.c.a.b.f.k), which no registry here
// serves.
package e.c.a.b.f;

/**
 * Carries an OnMapReadyCallback handed to the map (MapDelegate.b0).
 */
public class k {
    public final d_2 a;

    public k(d_2 a) {
        this.a = a;
    }
}
