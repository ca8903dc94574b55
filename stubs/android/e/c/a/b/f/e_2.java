// Stands in for Google Play services Maps: Projection (obfuscated e.c.a.b.f.e_2), which no registry here serves.
package e.c.a.b.f;

/**
 * Gives screen points and positions, through a (MapDelegate.U and Z).
 */
public class e_2 {
    public final MapDelegate a;

    public e_2(MapDelegate a) {
        this.a = a;
    }
}
