// Stands in for Google Play services Maps: com.google.android.gms.maps.SupportMapFragment, which no registry here
// serves.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import e.c.a.b.f.MapDelegate;

/**
 * A fragment holding a map. The map exists from the fragment's view on; a callback that asks for it earlier
 * (through e_3.h) gets it once the view is made.
 */
public class SupportMapFragment extends Fragment {
    public final b_2 e_3 = new b_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        e.c.a.b.f.c_2.a(inflater.getContext());
        FrameLayout view = new FrameLayout(inflater.getContext());
        a delegate = new a(new MapDelegate(view));
        e_3.a = delegate;
        for (e.c.a.b.f.d_2 callback : e_3.h) {
            try {
                delegate.b.b0(new e.c.a.b.f.k(callback));
            } catch (RemoteException ex) {
                throw new e.c.a.b.f.i.i_2(ex);
            }
        }
        e_3.h.clear();
        return view;
    }

    @Override
    public void onDestroyView() {
        e_3.a = null;
        super.onDestroyView();
    }

    /**
     * The map side of the fragment, present while its view exists.
     */
    public static class a implements e.c.a.b.c.c_2 {
        public final MapDelegate b;

        public a(MapDelegate map) {
            this.b = map;
        }
    }

    /**
     * The fragment's link to its map: the map side (a, null until the view exists) and the callbacks waiting
     * for the map (h).
     */
    public static class b_2 {
        public e.c.a.b.c.c_2 a;
        public final List<e.c.a.b.f.d_2> h = new ArrayList<>();
    }
}
