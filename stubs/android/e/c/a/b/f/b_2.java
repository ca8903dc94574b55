// Stands in for Google Play services Maps: GoogleMap (obfuscated e.c.a.b.f.b_2), which no registry here serves.
package e.c.a.b.f;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

import e.c.a.b.f.i.d_2;
import e.c.a.b.f.i.i_2;

/**
 * The map handed to an OnMapReadyCallback; its state lives in a.
 */
public class b_2 {
    public final MapDelegate a;
    /** The UI settings, made on first use. */
    public g_2 b;

    public b_2(MapDelegate delegate) {
        this.a = delegate;
    }

    /** The camera position. */
    public CameraPosition a() {
        return a.camera;
    }

    public e_2 b() {
        return new e_2(a);
    }

    /** Moves the camera (see c.a.a.b.g.j for the updates). */
    public void c(e.c.a.b.c.b_2 update) {
        try {
            a.X(update);
        } catch (RemoteException ex) {
            throw new i_2(ex);
        }
    }

    /** Sets the info window adapter. */
    public void d(a adapter) {
        a.infoWindowAdapter = adapter;
    }

    /** Sets the camera listener. */
    public void e(f_2 listener) {
        a.cameraListener = listener;
    }

    /** Sets the marker click listener. */
    public void f(c_2 listener) {
        a.markerClickListener = listener;
    }

    /**
     * Makes the info window of a marker: a() the whole window, or else e() its contents; null for neither.
     */
    public interface a {
        View a(d_2 marker);

        View e(d_2 marker);
    }

    /**
     * Told when a marker is selected; returns true when it handled the selection itself.
     */
    public interface c_2 {
        boolean g(d_2 marker);
    }

    /**
     * Listens to the camera; the map keeps it but has nothing to tell it.
     */
    public interface f_2 {
    }
}
