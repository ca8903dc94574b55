// Stands in for Google Play services Maps: MarkerOptions (obfuscated e.c.a.b.f.i.e_2), which no registry here
// serves.
package e.c.a.b.f.i;

import com.google.android.gms.maps.model.LatLng;

/**
 * What a new marker looks like: position, title (f), snippet and icon (h).
 */
public class e_2 {
    public LatLng position;
    public String f;
    public String snippet;
    public a h;
}
