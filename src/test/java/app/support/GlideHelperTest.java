/*
 * Checks that GlideHelper returns the app's GlideRequestManager and that its load gives the app's
 * GlideRequestBuilder.
 */
package app.support;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideHelperTest {
    @Test
    public void glideBuildsTheAppsRequestManagerThroughTheAppModule() {
        GlideRequestManager manager = GlideHelper.getRequestManager(RuntimeEnvironment.getApplication());
        // Only the builder's type is checked; nothing is fetched from the address.
        assertTrue(manager.load("http://127.0.0.1/cover.png") instanceof GlideRequestBuilder);
    }
}
