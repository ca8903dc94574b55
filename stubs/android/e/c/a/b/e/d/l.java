// Stands in for Google Play services Maps: the inner marker icon factory (obfuscated e.c.a.b.e.d.l), which no
// registry here serves.
package e.c.a.b.e.d;

import android.os.RemoteException;

public class l {
    /**
     * The icon made from the drawable resource {@code resource} (wrapped, for e.c.a.b.f.i.a).
     */
    public e.c.a.b.c.b_2 a(int resource) throws RemoteException {
        return new e.c.a.b.c.d_2<>(resource);
    }
}
