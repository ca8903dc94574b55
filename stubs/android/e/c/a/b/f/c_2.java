// Stands in for Google Play services Maps: MapsInitializer (obfuscated e.c.a.b.f.c_2), which no registry here
// serves.
package e.c.a.b.f;

import android.content.Context;

import c.a.a.b.g.j;

public class c_2 {
    /**
     * Readies the map factories (the icon factory j.g) before maps are used.
     */
    public static synchronized void a(Context context) {
        if (j.g == null) {
            j.g = new e.c.a.b.e.d.l();
        }
    }
}
