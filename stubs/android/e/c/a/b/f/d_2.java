// Stands in for Google Play services Maps: OnMapReadyCallback (obfuscated e.c.a.b.f.d_2), which no registry here
// serves.
package e.c.a.b.f;

/**
 * Receives the map once it is ready.
 */
public interface d_2 {
    void d(b_2 map);
}
