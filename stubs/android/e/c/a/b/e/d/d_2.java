// Stands in for Google Play services Maps: the inner handle of a tile overlay or polyline (obfuscated
// e.c.a.b.e.d.d_2), which no registry here serves.
package e.c.a.b.e.d;

import android.os.RemoteException;

import java.util.List;

/**
 * A tile overlay or polyline on a map: it sits in one of the map's lists until removed.
 */
public class d_2 {
    public final List<d_2> list;
    /** The options it was made from: e.c.a.b.f.i.l or e.c.a.b.f.i.h_2. */
    public final Object options;
    public boolean visible = true;

    public d_2(List<d_2> list, Object options) {
        this.list = list;
        this.options = options;
        list.add(this);
    }

    public void remove() throws RemoteException {
        list.remove(this);
    }
}
