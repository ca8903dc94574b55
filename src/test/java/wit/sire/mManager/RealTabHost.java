package wit.sire.mManager;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up: lets TabHost run its own code under Robolectric, whose default TabHost shadow keeps
 * tab specs in a list and makes no tab views, so the screens' tab listeners would find none.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Likewise for the tab specs, so that their indicators are made. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
