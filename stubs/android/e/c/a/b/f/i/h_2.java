// Stands in for Google Play services Maps: PolylineOptions (obfuscated e.c.a.b.f.i.h_2), which no registry here
// serves.
package e.c.a.b.f.i;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points (e), with width (f), colour (g) and whether it follows the earth's curve (i).
 */
public class h_2 {
    public final List<LatLng> e = new ArrayList<>();
    public float f = 10f;
    public int g = Color.BLACK;
    public boolean i;
}
