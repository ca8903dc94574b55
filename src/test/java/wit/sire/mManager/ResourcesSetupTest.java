package wit.sire.mManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wit.sire.mSeller.ui.custom.AutoAdjustTextView;

/** The build's R and resource apk reach Robolectric: the manifest's theme and the app's strings resolve. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesSetupTest {

    @Test
    public void appThemeAndStringsResolve() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);

        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        TypedValue actionBar = new TypedValue();
        assertTrue(themed.getTheme().resolveAttribute(androidx.appcompat.R.attr.windowActionBar, actionBar, true));
        assertNotEquals(0, actionBar.data);

        AutoAdjustTextView view = new AutoAdjustTextView(themed, null);
        view.setText(R.string.app_name);
        assertEquals("mManager", view.getText().toString());
    }
}
