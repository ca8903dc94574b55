// Stands in for Google Play services (com.google.android.gms): LifecycleDelegate (obfuscated e.c.a.b.c.c_2), which
// no registry here serves.
package e.c.a.b.c;

/**
 * The map side of a map fragment (see com.google.android.gms.maps.SupportMapFragment.a).
 */
public interface c_2 {
}
