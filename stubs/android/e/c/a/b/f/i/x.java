// Stands in for Google Play services Maps: an internal tile provider wrapper (obfuscated e.c.a.b.f.i.x), which no
// registry here serves.
package e.c.a.b.f.i;

public class x {
    public final TileProvider a;

    public x(TileProvider provider) {
        this.a = provider;
    }
}
