// Stands in for Google Play services Maps: Marker (obfuscated e.c.a.b.f.i.d_2), which no registry here serves.
package e.c.a.b.f.i;

import com.google.android.gms.maps.model.LatLng;

import e.c.a.b.f.MapDelegate;

/**
 * A marker on a map, as its options made it.
 */
public class d_2 {
    public final MapDelegate map;
    public final LatLng position;
    public final String title;
    public final String snippet;
    public final a icon;

    public d_2(MapDelegate map, e_2 options) {
        this.map = map;
        this.position = options.position;
        this.title = options.f;
        this.snippet = options.snippet;
        this.icon = options.h;
    }

    /** The position. */
    public LatLng a() {
        return position;
    }

    /** Opens the info window (see MapDelegate.showInfoWindow). */
    public void e() {
        map.showInfoWindow(this);
    }
}
