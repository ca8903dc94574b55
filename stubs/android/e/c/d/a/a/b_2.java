// Stands in for the Maps SDK for Android Utility Library: ClusterItem (obfuscated e.c.d.a.a.b_2), which no registry
// here serves.
package e.c.d.a.a;

import com.google.android.gms.maps.model.LatLng;

/**
 * Something shown on the map by a ClusterManager (c_2).
 */
public interface b_2 {
    /** The position. */
    LatLng d();

    String getTitle();

    /** The snippet. */
    String h();
}
