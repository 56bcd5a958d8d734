/*
 * Base for native ad sources built from an ad-space configuration, holding the shared load and
 * display timestamps, layout choice and listener, with empty render and destroy hooks for
 * subclasses to override. The static create picks which concrete source to build from the
 * configured platform list, using a random draw against the first platform's share when there are
 * two, and the ad type when there is one. shouldReload and forceRefresh both work off shownTime
 * and the per-platform interval from getIntervalMillis, so refresh timing hangs on that one
 * timestamp.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.cymelix.kika.ads.AdPLatformData;
import com.cymelix.kika.ads.AdSpaceList;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

import codec.StringDecoder;
import app.support.LogUtils;

public class BaseAdPlatform {
    private static final String TAG = StringDecoder.decode("", "");
    protected AdSpaceList adSpaceList;
    protected Context context;
    /**
     * Set by startLoad to the wall-clock start of the latest load attempt; zero until then.
     */
    protected long loadTime = 0;
    /**
     * Index chosen by getLayoutCode: 0 to 3 from the platform's layout type, 0 when none match.
     */
    protected int layoutCode = 0;
    protected Activity activity = null;
    protected boolean loaded = false;
    protected boolean rendered = false;
    protected AdListener2 listener = null;
    /**
     * Reference time for the refresh interval; shouldReload compares against it and forceRefresh
     * back-dates it.
     */
    protected long shownTime = 0;
    /**
     * Only the value 2 selects the second platform entry in getIntervalMillis; any other value
     * reads the first.
     */
    protected int platformIndex = 0;
    /**
     * Lifecycle marker; subclasses move it away from 4, the value FacebookNativeAd's destroy
     * restores.
     */
    protected int state = 4;
    /**
     * Secondary source a subclass may build and delegate to when its own ad is not loaded; null
     * until then.
     */
    protected BaseAdPlatform fallback = null;

    public BaseAdPlatform(Context context, Activity activity, AdSpaceList adSpaceList, int layoutCode, AdListener2 listener) {
        this.context = context;
        this.adSpaceList = adSpaceList;
        this.listener = listener;
        this.layoutCode = layoutCode;
        this.activity = activity;
    }

    public void startLoad() {
        this.loadTime = System.currentTimeMillis();
    }

    public boolean isAvailable() {
        return this.loaded;
    }

    public void renderAd(NativeAdLayout nativeAdLayout, ViewGroup viewGroup, TemplateView templateView) {
    }

    public long getLoadTime() {
        return this.loadTime;
    }

    public void destroy() {
    }

    public long getIntervalMillis() {
        // Converts the configured interval from seconds to milliseconds, e.g. 30 becomes 30000;
        // platformIndex 2 reads entry 1, every other index entry 0.
        return this.adSpaceList.getAdPlatforms().get(this.platformIndex == 2 ? 1 : 0).getPlatformIntervals() * 1000L;
    }

    /**
     * Returns true at most once per interval: the check is a strict greater-than, and on success
     * shownTime moves to now so the next call waits a full interval again.
     */
    public boolean shouldReload() {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        if (timeInMillis - this.shownTime <= getIntervalMillis()) {
            return false;
        }
        this.shownTime = timeInMillis;
        return true;
    }

    public void forceRefresh() {
        // Back-dates shownTime so shouldReload turns true about ten seconds from now; with a 60000
        // ms interval shownTime becomes now minus 50000, and the gap exceeds the interval just
        // after 10 s.
        this.shownTime = Calendar.getInstance().getTimeInMillis() - (getIntervalMillis() - 10000);
    }

    public static BaseAdPlatform create(Context context, Activity activity, AdSpaceList adSpaceList, AdListener2 listener) {
        // A null configuration or context yields no ad source.
        if (adSpaceList == null) {
            LogUtils.logInfo(TAG, StringDecoder.decode("", ""));
            return null;
        } else if (context == null) {
            LogUtils.logInfo(TAG, StringDecoder.decode("", ""));
            return null;
        } else {
            List<AdPLatformData> adPlatforms = adSpaceList.getAdPlatforms();
            if (adPlatforms.size() == 2) {
                // Draws 0 to 99 and compares it with the first platform's share; with a share of
                // 70, draws 0 to 69 build the Facebook source and 70 to 99 go to the second
                // platform.
                int randomProportion = new Random().nextInt(100);
                int platformProportion = adPlatforms.get(0).getPlatformProportion();
                LogUtils.logInfo(TAG, StringDecoder.decode("", "") + randomProportion + StringDecoder.decode("", "") + platformProportion);
                // A share of 100 always keeps the first platform and a share of 0 always moves to
                // the second, whatever the draw.
                if (randomProportion >= platformProportion && platformProportion != 100 || platformProportion == 0) {
                    String platformId = adPlatforms.get(1).getPlatformId();
                    // A second platform with share 0 is switched off, so nothing is built for this
                    // draw.
                    if (adPlatforms.get(1).getPlatformProportion() == 0) {
                        return null;
                    }
                    int layoutCode = getLayoutCode(adSpaceList, 1);
                    LogUtils.logInfo(TAG, StringDecoder.decode("", ""));
                    return new AdMobNativeAd(context, activity, layoutCode, adSpaceList, platformId, listener);
                } else {
                    FacebookNativeAd facebookNativeAd = new FacebookNativeAd(context, activity, getLayoutCode(adSpaceList, 0), adSpaceList, adPlatforms.get(0).getPlatformId(), listener);
                    LogUtils.logInfo(TAG, StringDecoder.decode("", ""));
                    return facebookNativeAd;
                }
            } else if (adPlatforms.size() != 1) {
                return null;
            } else {
                int platformProportion = adPlatforms.get(0).getPlatformProportion();
                int layoutCode = getLayoutCode(adSpaceList, 0);
                if (platformProportion == 0) {
                    return null;
                }
                // With one platform the ad type picks the class: code 1 builds Facebook, 3 builds
                // AdMob, and 2 or an unmatched type builds nothing.
                int adTypeCode = getAdTypeCode(adSpaceList, 0);
                if (adTypeCode == 1) {
                    return new FacebookNativeAd(context, activity, layoutCode, adSpaceList, adPlatforms.get(0).getPlatformId(), listener);
                }
                if (adTypeCode != 3) {
                    return null;
                }
                return new AdMobNativeAd(context, activity, layoutCode, adSpaceList, adPlatforms.get(0).getPlatformId(), listener);
            }
        }
    }

    /**
     * Matches the platform's layout type case-insensitively against four names in order; the first
     * hit wins, and an unmatched type falls back to 0.
     */
    public static int getLayoutCode(AdSpaceList adSpaceList, int platformIndex) {
        String layoutType = adSpaceList.getAdPlatforms().get(platformIndex).getLayoutType();
        if (layoutType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            return 0;
        }
        if (layoutType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            return 1;
        }
        if (layoutType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            return 2;
        }
        if (layoutType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            return 3;
        }
        return 0;
    }

    /**
     * Maps the platform's ad type case-insensitively to 1, 2 or 3, or 0 when none of the three
     * names match.
     */
    public static int getAdTypeCode(AdSpaceList adSpaceList, int platformIndex) {
        String adType = adSpaceList.getAdPlatforms().get(platformIndex).getAdType();
        if (adType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            return 1;
        }
        if (adType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            return 2;
        }
        return adType.equalsIgnoreCase(StringDecoder.decode("", "")) ? 3 : 0;
    }
}
