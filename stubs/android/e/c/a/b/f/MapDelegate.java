// Stands in for Google Play services Maps: the map's inner state behind GoogleMap, UiSettings and Projection (the
// obfuscated delegates they hold in their field a), which no registry here serves.
package e.c.a.b.f;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import e.c.a.b.f.i.d_2;
import e.c.a.b.f.i.e_2;

/**
 * Everything one map holds: its camera, markers, polylines and tile overlays, its listeners and UI settings.
 * Nothing is drawn; code and tests read the state here and select a marker through click(). Screen points use a
 * Web Mercator projection of 256 << zoom pixels around the world, centred on the camera target in the map's view.
 */
public class MapDelegate {
    public static final float MAX_ZOOM = 21f;

    public final View view;
    /** The GoogleMap handed to the app. */
    public final b_2 map = new b_2(this);
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    public final List<d_2> markers = new ArrayList<>();
    public final List<e.c.a.b.e.d.d_2> polylines = new ArrayList<>();
    public final List<e.c.a.b.e.d.d_2> tileOverlays = new ArrayList<>();
    public b_2.f_2 cameraListener;
    public b_2.c_2 markerClickListener;
    public b_2.a infoWindowAdapter;
    /** The marker whose info window is open, and that window (null: the plain window with the title). */
    public d_2 infoWindowMarker;
    public View infoWindow;
    public boolean mapToolbarEnabled = true, zoomControlsEnabled, scrollGesturesEnabled = true;

    public MapDelegate(View view) {
        this.view = view;
    }

    /**
     * How the camera changes for one camera update (see c.a.a.b.g.j).
     */
    public interface CameraMove {
        CameraPosition a(MapDelegate map);
    }

    public float o0() throws RemoteException {
        return MAX_ZOOM;
    }

    /** The UI settings side of the map (wrapped by g_2). */
    public MapDelegate w() throws RemoteException {
        return this;
    }

    public void B(boolean enabled) throws RemoteException {
        mapToolbarEnabled = enabled;
    }

    public void F0(boolean enabled) throws RemoteException {
        zoomControlsEnabled = enabled;
    }

    public void G(boolean enabled) throws RemoteException {
        scrollGesturesEnabled = enabled;
    }

    public void C(s listener) throws RemoteException {
        cameraListener = listener == null ? null : listener.a;
    }

    public void p(r listener) throws RemoteException {
        markerClickListener = listener == null ? null : listener.a;
    }

    public void O(q adapter) throws RemoteException {
        infoWindowAdapter = adapter == null ? null : adapter.a;
    }

    /**
     * Removes every marker, polyline and tile overlay.
     */
    public void clear() throws RemoteException {
        markers.clear();
        polylines.clear();
        tileOverlays.clear();
        infoWindowMarker = null;
        infoWindow = null;
    }

    /** Adds a tile overlay. */
    public e.c.a.b.e.d.d_2 D0(e.c.a.b.f.i.l options) throws RemoteException {
        return new e.c.a.b.e.d.d_2(tileOverlays, options);
    }

    /** Adds a polyline. */
    public e.c.a.b.e.d.d_2 k0(e.c.a.b.f.i.h_2 options) throws RemoteException {
        return new e.c.a.b.e.d.d_2(polylines, options);
    }

    /** Moves the camera as the wrapped CameraMove says, within zoom levels 0 to MAX_ZOOM. */
    public void X(e.c.a.b.c.b_2 update) throws RemoteException {
        CameraPosition moved = ((CameraMove) e.c.a.b.c.d_2.T0(update)).a(this);
        camera = new CameraPosition(moved.target, Math.max(0f, Math.min(MAX_ZOOM, moved.zoom)));
    }

    /** The screen point (wrapped) where {@code position} is shown. */
    public e.c.a.b.c.b_2 U(LatLng position) throws RemoteException {
        double scale = 256 * Math.pow(2, camera.zoom);
        int x = (int) Math.round((worldX(position) - worldX(camera.target)) * scale + width() / 2.0);
        int y = (int) Math.round((worldY(position) - worldY(camera.target)) * scale + height() / 2.0);
        return new e.c.a.b.c.d_2<>(new Point(x, y));
    }

    /** The position shown at the (wrapped) screen point. */
    public LatLng Z(e.c.a.b.c.b_2 point) throws RemoteException {
        Point screen = (Point) e.c.a.b.c.d_2.T0(point);
        double scale = 256 * Math.pow(2, camera.zoom);
        double x = worldX(camera.target) + (screen.x - width() / 2.0) / scale;
        double y = worldY(camera.target) + (screen.y - height() / 2.0) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** Hands the map to the callback, on the main thread once the current work is done. */
    public void b0(final k callback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> callback.a.d(map));
    }

    public d_2 addMarker(e_2 options) {
        d_2 marker = new d_2(this, options);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(d_2 marker) {
        markers.remove(marker);
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    /**
     * Selects {@code marker} as a tap would: the marker click listener gets it first; unless it returns true,
     * the camera moves to the marker and its info window opens. Returns what the listener returned.
     */
    public boolean click(d_2 marker) {
        if (markerClickListener != null && markerClickListener.g(marker)) {
            return true;
        }
        camera = new CameraPosition(marker.a(), camera.zoom);
        showInfoWindow(marker);
        return false;
    }

    /**
     * Opens the info window of {@code marker}: the adapter's window, else the adapter's contents.
     */
    public void showInfoWindow(d_2 marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.a(marker);
            if (window == null) {
                window = infoWindowAdapter.e(marker);
            }
        }
        infoWindowMarker = marker;
        infoWindow = window;
    }

    /** Zoom level at which {@code width} x {@code height} world units at zoom 0 fill the view less padding. */
    public float fitZoom(double width, double height, int padding) {
        double room = Math.min((width() - 2.0 * padding) / Math.max(width, 1e-12),
                (height() - 2.0 * padding) / Math.max(height, 1e-12));
        return (float) Math.max(0, Math.min(MAX_ZOOM, Math.log(room / 256) / Math.log(2)));
    }

    /** Position across the world map, 0 at longitude -180 to 1 at 180. */
    public static double worldX(LatLng position) {
        return (position.longitude + 180) / 360;
    }

    /** Position down the world map (Web Mercator), 0.5 at the equator. */
    public static double worldY(LatLng position) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, position.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private int width() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
    }

    private int height() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
    }
}
