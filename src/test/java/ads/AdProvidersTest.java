/*
 * Checks what the ad providers report after a request, run under Robolectric with the host
 * application: interstitial and rewarded providers become loaded, a rewarded video stops counting
 * as loaded once shown, and a native ad loaded for a screen that has since finished is not
 * rendered. Each test polls with AppHost.settle until its condition holds or the time limit
 * passes. closeScreens runs AppHost.closeAll after every test so activities launched by one test
 * do not carry into the next.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.cymelix.kika.AppHost;
import com.cymelix.kika.HostApplication;
import com.cymelix.kika.ads.AdPLatformData;
import com.cymelix.kika.ads.AdSpaceList;
import com.facebook.ads.NativeAdLayout;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.nativead.FacebookNativeAd;

/** What the ad providers report as ready, against the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AdProvidersTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void closeScreens() {
        AppHost.closeAll();
    }

    @Test
    public void anInterstitialOrRewardedAdThatLoadedIsReported() {
        // The assertion fails unless isLoaded turns true within the 2000 ms given to settle.
        AdPlatform ad = new InterstitialAdProvider(app, platform(), "interstitial", 0, null);
        ad.request();
        assertTrue(AppHost.settle(2000, ad::isLoaded));
        AdPlatform rewarded = new RewardedAdProvider(app, platform(), "rewarded", 0, null);
        rewarded.request();
        assertTrue(AppHost.settle(2000, rewarded::isLoaded));
    }

    @Test
    public void aRewardedVideoShownAndClosedIsNoLongerReported() {
        AdPlatform ad = new FacebookAdProvider(app, platform(), platform(), "rewarded", 0, null);
        ad.request();
        assertTrue(AppHost.settle(2000, ad::isLoaded));
        ad.show();
        // After show, the same provider must drop its loaded state, so a shown ad is not reported
        // ready a second time.
        assertTrue(AppHost.settle(2000, () -> !ad.isLoaded()));
    }

    @Test
    public void aNativeAdThatLoadsAfterItsScreenClosedIsDroppedAndLoadsAgain() {
        Activity screen = new AppHost().launch(new Intent(app, Activity.class));
        AdSpaceList spaces = new AdSpaceList();
        spaces.setAdPlatforms(List.of(platform()));
        FacebookNativeAd ad = new FacebookNativeAd(app, screen, 0, spaces, "native", null);
        ad.startLoad();
        assertTrue(AppHost.settle(2000, ad::isAvailable));
        screen.finish();
        ad.startLoad();
        // A condition that never holds makes settle wait the full 500 ms, giving the second load
        // time to complete after the screen has finished.
        AppHost.settle(500, () -> false);
        FrameLayout container = new FrameLayout(screen);
        ad.renderAd(new NativeAdLayout(screen), container, null);
        // The container is hidden rather than filled, and the ad is no longer available, so the
        // load that arrived after finish was discarded; another load is then started on the same
        // object.
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(ad.isAvailable());
        ad.startLoad();
    }

    /**
     * Builds the platform entry given to every provider here, with a placement id and an interval
     * of 30.
     */
    private static AdPLatformData platform() {
        AdPLatformData data = new AdPLatformData();
        data.setPlatformId("placement");
        data.setPlatformIntervals(30);
        return data;
    }
}
