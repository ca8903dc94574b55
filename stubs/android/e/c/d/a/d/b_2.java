// Stands in for the Maps SDK for Android Utility Library: HeatmapTileProvider (obfuscated e.c.d.a.d.b_2), which no
// registry here serves.
package e.c.d.a.d;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import e.c.a.b.f.i.TileProvider;

/**
 * A heat map: its weighted points and radius, as the builder gave them. The map keeps it; no tiles are drawn.
 */
public class b_2 implements TileProvider {
    public final List<c_2> data;
    public final int radius;

    /**
     * @param unused ignored (callers pass null)
     */
    public b_2(b_3 builder, Object unused) {
        this.data = new ArrayList<>(builder.a);
        this.radius = builder.b;
    }

    /**
     * The points (a) and radius in pixels (b) of a new heat map.
     */
    public static class b_3 {
        public Collection<c_2> a;
        public int b = 20;
    }
}
