// Stands in for the Maps SDK for Android Utility Library: MarkerManager (obfuscated e.c.d.a.b.b_2), which no
// registry here serves.
package e.c.d.a.b;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import e.c.a.b.f.i.d_2;
import e.c.a.b.f.i.e_2;

/**
 * Keeps a map's markers in collections (a), and passes a marker's selection and info window on to the
 * listener and adapter of its collection.
 */
public class b_2 implements e.c.a.b.f.b_2.a, e.c.a.b.f.b_2.c_2 {
    public final e.c.a.b.f.b_2 map;
    public final List<a> collections = new ArrayList<>();

    public b_2(e.c.a.b.f.b_2 map) {
        this.map = map;
    }

    public a collectionOf(d_2 marker) {
        for (a collection : collections) {
            if (collection.markers.contains(marker)) {
                return collection;
            }
        }
        return null;
    }

    @Override
    public boolean g(d_2 marker) {
        a collection = collectionOf(marker);
        return collection != null && collection.c != null && collection.c.g(marker);
    }

    @Override
    public View a(d_2 marker) {
        a collection = collectionOf(marker);
        return collection == null || collection.f == null ? null : collection.f.a(marker);
    }

    @Override
    public View e(d_2 marker) {
        a collection = collectionOf(marker);
        return collection == null || collection.f == null ? null : collection.f.e(marker);
    }

    /**
     * A group of markers with its own marker click listener (c) and info window adapter (f).
     */
    public class a {
        public final List<d_2> markers = new ArrayList<>();
        public e.c.a.b.f.b_2.c_2 c;
        /** Info window click and marker drag listeners: kept for the callers, this stand-in raises neither. */
        public Object d, e;
        public e.c.a.b.f.b_2.a f;

        public a() {
            collections.add(this);
        }

        public d_2 addMarker(e_2 options) {
            d_2 marker = map.a.addMarker(options);
            markers.add(marker);
            return marker;
        }

        /** Removes the collection's markers from the map. */
        public void a() {
            for (d_2 marker : markers) {
                map.a.removeMarker(marker);
            }
            markers.clear();
        }
    }
}
