// Stands in for Google Play services Maps: UiSettings (obfuscated e.c.a.b.f.g_2), which no registry here serves.
package e.c.a.b.f;

/**
 * Gives the map's UI settings, through a (MapDelegate.B, F0 and G).
 */
public class g_2 {
    public final MapDelegate a;

    public g_2(MapDelegate a) {
        this.a = a;
    }
}
