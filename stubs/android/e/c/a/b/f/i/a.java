// Stands in for Google Play services Maps: BitmapDescriptor (obfuscated e.c.a.b.f.i.a), which no registry here
// serves.
package e.c.a.b.f.i;

/**
 * A marker icon: the wrapped value is a drawable resource id (Integer) or a Bitmap.
 */
public class a {
    public final e.c.a.b.c.b_2 a;

    public a(e.c.a.b.c.b_2 image) {
        this.a = image;
    }
}
