/*
 * Handles touches on a view over the map: ACTION_DOWN calls G(false) on the host's uiSettings
 * member a, and ACTION_UP or ACTION_CANCEL calls G(true), so an aborted gesture still gets the
 * G(true) call. Returning true consumes every event.
 */
package app.map.view;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import e.c.a.b.f.g_2;
import e.c.a.b.f.i.i_2;

public class ButtonTouchListener implements View.OnTouchListener {

    public final MapManagementFragment host;

    public ButtonTouchListener (MapManagementFragment host) {
        this.host = host;
    }

    public boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            g_2 settings = host.uiSettings;
            try {
                settings.a.G(false);
            } catch (RemoteException ex) {
                // RemoteException is rethrown wrapped in i_2, which must be unchecked because
                // onTouch declares no checked exceptions.
                throw new i_2(ex);
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            g_2 settings = host.uiSettings;
            try {
                settings.a.G(true);
            } catch (RemoteException ex) {
                throw new i_2(ex);
            }
        }
        return true;
    }
}
