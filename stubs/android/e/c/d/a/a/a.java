// Stands in for the Maps SDK for Android Utility Library: Cluster (obfuscated e.c.d.a.a.a), which no registry here
// serves.
package e.c.d.a.a;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Items that lie close together at the current zoom, shown at the position of the first.
 */
public class a<T extends b_2> {
    public final LatLng position;
    public final List<T> items = new ArrayList<>();

    public a(LatLng position) {
        this.position = position;
    }

    public Collection<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
