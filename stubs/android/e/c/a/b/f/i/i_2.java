// Stands in for Google Play services Maps: RuntimeRemoteException (obfuscated e.c.a.b.f.i.i_2), which no registry
// here serves.
package e.c.a.b.f.i;

import android.os.RemoteException;

/**
 * A RemoteException from a map call, rethrown unchecked.
 */
public class i_2 extends RuntimeException {
    public i_2(RemoteException cause) {
        super(cause);
    }
}
