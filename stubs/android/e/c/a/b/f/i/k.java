// Stands in for Google Play services Maps: TileOverlay (obfuscated e.c.a.b.f.i.k), which no registry here serves.
package e.c.a.b.f.i;

/**
 * A tile overlay on the map; a holds it (and removes it).
 */
public class k {
    public final e.c.a.b.e.d.d_2 a;

    public k(e.c.a.b.e.d.d_2 shape) {
        this.a = shape;
    }
}
