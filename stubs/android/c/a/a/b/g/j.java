// Stands in for Google Play services Tasks (Tasks.call and Tasks.forResult) and Google Play services Maps
// (CameraUpdateFactory, and its icon factory), merged in the obfuscated c.a.a.b.g.j; no registry here serves them.
package c.a.a.b.g;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import e.c.a.b.f.MapDelegate;

public final class j {
    /** The marker icon factory, set by e.c.a.b.f.c_2.a (MapsInitializer). */
    public static e.c.a.b.e.d.l g;

    /**
     * Runs {@code callable} on {@code executor}; the task ends with its result or exception.
     */
    public static <T> Task<T> c(Executor executor, final Callable<T> callable) {
        final Task<T> task = new Task<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception ex) {
                task.setException(ex);
            }
        });
        return task;
    }

    /**
     * A task already done with {@code result}.
     */
    public static <T> Task<T> s(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    /** Camera update: look at {@code target} at {@code zoom}. */
    public static e.c.a.b.c.b_2 I(final LatLng target, final float zoom) {
        return move(map -> new CameraPosition(target, zoom));
    }

    /** Camera update: show all of {@code bounds}, {@code padding} pixels inside the map's edges. */
    public static e.c.a.b.c.b_2 H(final LatLngBounds bounds, final int padding) {
        return move(map -> new CameraPosition(bounds.getCenter(), map.fitZoom(
                MapDelegate.worldX(bounds.northeast) - MapDelegate.worldX(bounds.southwest),
                MapDelegate.worldY(bounds.southwest) - MapDelegate.worldY(bounds.northeast), padding)));
    }

    /** Camera update: keep the target, zoom to {@code zoom}. */
    public static e.c.a.b.c.b_2 k0(final float zoom) {
        return move(map -> new CameraPosition(map.camera.target, zoom));
    }

    public static CameraUpdates H0() {
        return new CameraUpdates();
    }

    /**
     * Camera updates that keep the zoom.
     */
    public static final class CameraUpdates {
        /** Camera update: look at {@code target}. */
        public e.c.a.b.c.b_2 R(final LatLng target) throws RemoteException {
            return move(map -> new CameraPosition(target, map.camera.zoom));
        }
    }

    static e.c.a.b.c.b_2 move(MapDelegate.CameraMove move) {
        return new e.c.a.b.c.d_2<>(move);
    }
}
