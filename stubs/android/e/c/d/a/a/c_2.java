// Stands in for the Maps SDK for Android Utility Library: ClusterManager (obfuscated e.c.d.a.a.c_2), which no
// registry here serves.
package e.c.d.a.a;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import e.c.a.b.f.MapDelegate;
import e.c.d.a.a.c.ItemStore;

/**
 * Keeps items and shows them on the map through its renderer (e): e() groups the items that fall in the same
 * 100-pixel square at the camera's zoom into clusters and hands those to the renderer. As the map's marker click
 * listener it passes a selection on to the markers' collections (a).
 */
public class c_2<T extends b_2> implements e.c.a.b.f.b_2.c_2, e.c.a.b.f.b_2.f_2 {
    public static final int CLUSTER_PIXELS = 100;

    public final Context context;
    public final e.c.a.b.f.b_2 map;
    public final e.c.d.a.b.b_2 a;
    /** Collections of the item markers (b) and of the cluster markers (c). */
    public final e.c.d.a.b.b_2.a b;
    public final e.c.d.a.b.b_2.a c;
    public final ItemStore<T> d = new ItemStore<>();
    public e.c.d.a.a.e.a<T> e;
    /**
     * Listeners for an item click (j), a cluster info window click (k), an item info window click (l) and a
     * cluster click (m).
     */
    public f_2 j;
    public d_2<T> k;
    public g_2<T> l;
    public c_3<T> m;

    public c_2(Context context, e.c.a.b.f.b_2 map) {
        this.context = context;
        this.map = map;
        this.a = new e.c.d.a.b.b_2(map);
        this.b = a.new a();
        this.c = a.new a();
        this.e = new e.c.d.a.a.e.b_2<>(context, map, this);
        this.e.c();
    }

    /** Adds items; e() shows them. */
    public void c(Collection<T> items) {
        d.f();
        try {
            d.b.items.addAll(items);
        } finally {
            d.g();
        }
    }

    /** Removes an item; e() takes its marker away. */
    public void f(T item) {
        d.f();
        try {
            d.b.items.remove(item);
        } finally {
            d.g();
        }
    }

    /** Clusters the items anew and shows them. */
    public void e() {
        List<T> items;
        d.f();
        try {
            items = new ArrayList<>(d.b.items);
        } finally {
            d.g();
        }
        double scale = 256 * Math.pow(2, map.a().zoom) / CLUSTER_PIXELS;
        Map<String, a<T>> squares = new LinkedHashMap<>();
        for (T item : items) {
            LatLng position = item.d();
            String square = (long) Math.floor(MapDelegate.worldX(position) * scale) + ":"
                    + (long) Math.floor(MapDelegate.worldY(position) * scale);
            a<T> cluster = squares.get(square);
            if (cluster == null) {
                cluster = new a<>(position);
                squares.put(square, cluster);
            }
            cluster.items.add(item);
        }
        e.onClustersChanged(new LinkedHashSet<>(squares.values()));
    }

    @Override
    public boolean g(e.c.a.b.f.i.d_2 marker) {
        return a.g(marker);
    }

    /** Told of a click on a cluster. */
    public interface c_3<T> {
    }

    /** Told of a click on a cluster's info window. */
    public interface d_2<T> {
    }

    /** Told of a click on an item; returns true when it handled the click itself. */
    public interface f_2 {
        boolean b(b_2 item);
    }

    /** Told of a click on an item's info window. */
    public interface g_2<T> {
    }
}
