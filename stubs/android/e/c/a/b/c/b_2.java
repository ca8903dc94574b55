// Stands in for Google Play services (com.google.android.gms): IObjectWrapper (obfuscated e.c.a.b.c.b_2), which no
// registry here serves.
package e.c.a.b.c;

/**
 * A value handed across the map's interfaces; see d_2.
 */
public interface b_2 {
}
