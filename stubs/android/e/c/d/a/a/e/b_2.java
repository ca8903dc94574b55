// Stands in for the Maps SDK for Android Utility Library: DefaultClusterRenderer (obfuscated e.c.d.a.a.e.b_2), which
// no registry here serves.
package e.c.d.a.a.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import e.c.a.b.f.i.d_2;
import e.c.a.b.f.i.e_2;

/**
 * Shows each cluster that f() accepts as one marker (in the manager's collection c, icon from b()) and the items
 * of the others as one marker each (in collection b). A selected item marker goes to the item click listener t.
 * Subclasses shape the markers in d() (item) and e() (cluster).
 */
public class b_2<T extends e.c.d.a.a.b_2> implements a<T>, e.c.a.b.f.b_2.a, e.c.a.b.f.b_2.c_2 {
    public final Context mapContext;
    public final e.c.d.a.a.c_2<T> e_3;
    /**
     * Listeners for a cluster click (q), a cluster info window click (r), an item click (t) and an item info
     * window click (u).
     */
    public e.c.d.a.a.c_2.c_3<T> q;
    public e.c.d.a.a.c_2.d_2<T> r;
    public e.c.d.a.a.c_2.f_2 t;
    public e.c.d.a.a.c_2.g_2<T> u;
    /** Long-click listeners for a cluster's (s) and an item's (v) info window: kept, this stand-in raises none. */
    public Object s, v;
    public final MarkerCache k_2 = new MarkerCache();

    public b_2(Context context, e.c.a.b.f.b_2 map, e.c.d.a.a.c_2<T> clusterManager) {
        this.mapContext = context;
        this.e_3 = clusterManager;
    }

    /**
     * The markers shown: by item (a), and back from marker to item (items) or to cluster (clusters).
     */
    public static class MarkerCache {
        public final Map<Object, d_2> a = new HashMap<>();
        public final Map<d_2, Object> items = new HashMap<>();
        public final Map<d_2, e.c.d.a.a.a<?>> clusters = new HashMap<>();
    }

    /** Takes the selections of the manager's markers. */
    @Override
    public void c() {
        e_3.b.c = this;
        e_3.c.c = this;
    }

    @Override
    public void onClustersChanged(Set<e.c.d.a.a.a<T>> clusters) {
        e_3.b.a();
        e_3.c.a();
        k_2.a.clear();
        k_2.items.clear();
        k_2.clusters.clear();
        for (e.c.d.a.a.a<T> cluster : clusters) {
            if (f(cluster)) {
                e_2 options = new e_2();
                options.position = cluster.position;
                e(cluster, options);
                k_2.clusters.put(e_3.c.addMarker(options), cluster);
                continue;
            }
            for (T item : cluster.getItems()) {
                e_2 options = new e_2();
                options.position = item.d();
                options.f = item.getTitle();
                options.snippet = item.h();
                d(item, options);
                d_2 marker = e_3.b.addMarker(options);
                k_2.a.put(item, marker);
                k_2.items.put(marker, item);
            }
        }
    }

    /** Shapes the marker of one item. */
    protected void d(T item, e_2 markerOptions) {
    }

    /** Shapes the marker of one cluster: its icon by default. */
    protected void e(e.c.d.a.a.a<T> cluster, e_2 markerOptions) {
        markerOptions.h = b(cluster);
    }

    /** Whether {@code cluster} is shown as one marker: when it holds more than one item. */
    protected boolean f(e.c.d.a.a.a<T> cluster) {
        return cluster.getSize() > 1;
    }

    /** The icon of a cluster: a round badge with its size. */
    protected e.c.a.b.f.i.a b(e.c.d.a.a.a<T> cluster) {
        float density = mapContext.getResources().getDisplayMetrics().density;
        int size = Math.round(40 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(30, 136, 229));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(cluster.getSize()), size / 2f, size / 2f + 5 * density, paint);
        return new e.c.a.b.f.i.a(new e.c.a.b.c.d_2<>(bitmap));
    }

    /** A selected item marker goes to t; returns what t returns (false for a cluster, or with no t). */
    @Override
    @SuppressWarnings("unchecked")
    public boolean g(d_2 marker) {
        Object item = k_2.items.get(marker);
        return item != null && t != null && t.b((T) item);
    }

    @Override
    public View a(d_2 marker) {
        return e_3.a.a(marker);
    }

    @Override
    public View e(d_2 marker) {
        return e_3.a.e(marker);
    }
}
