// Stands in for the Maps SDK for Android Utility Library: ClusterRenderer (obfuscated e.c.d.a.a.e.a), which no
// registry here serves.
package e.c.d.a.a.e;

import java.util.Set;

/**
 * Shows a ClusterManager's clusters on the map.
 */
public interface a<T extends e.c.d.a.a.b_2> {
    /** Called when the renderer starts serving its manager. */
    void c();

    /** Shows {@code clusters} in place of the ones shown before. */
    void onClustersChanged(Set<e.c.d.a.a.a<T>> clusters);
}
