// Stands in for the Maps SDK for Android Utility Library: WeightedLatLng (obfuscated e.c.d.a.d.c_2), which no
// registry here serves.
package e.c.d.a.d;

import com.google.android.gms.maps.model.LatLng;

/**
 * A heat map point with its weight.
 */
public class c_2 {
    public final LatLng position;
    public final double weight;

    public c_2(LatLng position, double weight) {
        this.position = position;
        this.weight = weight;
    }
}
