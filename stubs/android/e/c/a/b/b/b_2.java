// Stands in for Google Play services (com.google.android.gms): the availability error helper (obfuscated
// e.c.a.b.b.b_2), which no registry here serves.
package e.c.a.b.b;

public class b_2 {
    /**
     * Whether the user can do something about the availability result {@code resultCode}: true for every result
     * but h_2.SUCCESS.
     */
    public static boolean r(int resultCode) {
        return resultCode != h_2.SUCCESS;
    }
}
