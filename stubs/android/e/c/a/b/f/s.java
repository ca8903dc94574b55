// Stands in for Google Play services Maps: an internal wrapper (obfuscated e.c.a.b.f.s), which no registry here
// serves.
package e.c.a.b.f;

/**
 * Carries a camera listener handed to the map (MapDelegate.C).
 */
public class s {
    public final b_2.f_2 a;

    public s(b_2.f_2 a) {
        this.a = a;
    }
}
