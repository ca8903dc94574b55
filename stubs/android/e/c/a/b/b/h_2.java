// Stands in for Google Play services (com.google.android.gms): the Play services availability check (obfuscated
// e.c.a.b.b.h_2), which no registry here serves.
package e.c.a.b.b;

import android.content.Context;

public class h_2 {
    /** The result code meaning Play services are available. */
    public static final int SUCCESS = 0;

    /**
     * Whether Play services can be used on this device: this stand-in carries the services with it, so always
     * SUCCESS.
     */
    public static int c(Context context) {
        return SUCCESS;
    }
}
