// Stands in for Google Play services Maps: an internal wrapper (obfuscated e.c.a.b.f.r), which no registry here
// serves.
package e.c.a.b.f;

/**
 * Carries a marker click listener handed to the map (MapDelegate.p).
 */
public class r {
    public final b_2.c_2 a;

    public r(b_2.c_2 a) {
        this.a = a;
    }
}
