// Stands in for Google Play services Maps: Polyline (obfuscated e.c.a.b.f.i.g_2), which no registry here serves.
package e.c.a.b.f.i;

/**
 * A line on the map; a holds it (and removes it), a(boolean) shows or hides it.
 */
public class g_2 {
    public final e.c.a.b.e.d.d_2 a;

    public g_2(e.c.a.b.e.d.d_2 shape) {
        this.a = shape;
    }

    public void a(boolean visible) {
        a.visible = visible;
    }
}
