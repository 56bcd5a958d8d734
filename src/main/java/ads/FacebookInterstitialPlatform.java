/*
 * Wraps one Facebook Audience Network interstitial ad and can hand over to a second platform built
 * from the secondary platform data when a load fails with an SDK error. request() attaches a new
 * SDK listener and starts the load. That listener's callbacks update the inherited loaded flag and
 * lastLoadTime and forward events to the AdListener2. isLoaded() reports true when either platform
 * holds an ad, show() uses the fallback only when this platform has nothing loaded, and destroy()
 * tears down both.
 */
package ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.cymelix.kika.ads.AdPLatformData;

import java.util.Calendar;

import app.support.LogUtils;
import codec.StringDecoder;

/**
 * Interstitial ad platform backed by the Facebook Audience Network SDK.
 */

public class FacebookInterstitialPlatform extends AdPlatform
{
    private final String logTag = StringDecoder.decode("", "");
    private InterstitialAd interstitialAd;
    /**
     * Second entry of the ad space's platform list; null when createPlatform saw a single
     * platform, which rules out the fallback path in onError.
     */
    protected AdPLatformData secondaryPlatformData;
    /**
     * Set only by loadFallback(); stays null until a qualifying load error occurs.
     */
    protected AdPlatform fallbackPlatform = null;

    public FacebookInterstitialPlatform(Context context, AdPLatformData platformData, AdPLatformData secondaryPlatformData, String platformId, int layoutCode, AdListener2 listener)
    {
        super(context, platformData, platformId, layoutCode, listener);
        this.secondaryPlatformData = secondaryPlatformData;
        LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Created once per instance; after destroy() nulls it, request() and show() do nothing.
        interstitialAd = new InterstitialAd(context, platformId);
    }

    public void destroy()
    {
        // Every callback checks listener for null, so clearing it drops any SDK event arriving
        // after destroy.
        this.listener = null;
        this.loaded = false;
        this.lastLoadTime = 0;
        this.lastRequestTime = 0;

        if (interstitialAd != null)
        {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // The fallback is torn down but not nulled, so isLoaded() still consults it afterwards.
        if (fallbackPlatform != null)
            fallbackPlatform.destroy();
    }

	/**
	 * The interval never counts as elapsed while a still valid ad is held.
	 */
    public boolean isIntervalElapsed(long intervalSeconds)
    {
        boolean elapsed = super.isIntervalElapsed(intervalSeconds);
        // Example: with a 30 s interval and a load 40 s ago the base check is true, but a held ad
        // the SDK has not invalidated forces false, blocking a new request.
        if ((interstitialAd != null) && (interstitialAd.isAdInvalidated() == false))
            elapsed = false;
        return elapsed;
    }

    public boolean isLoaded()
    {
        if ((fallbackPlatform != null) && (fallbackPlatform.isLoaded()))
        {
            return true;
        }
        else
            return loaded;
    }

    public void request()
    {
        super.request();

        if (interstitialAd == null)
        {
            return;
        }

        // A fresh listener is built per request and bound to this load through the load config.
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                FacebookInterstitialPlatform.this.loaded = false;
                if(listener != null)
                    listener.onAdShown();
                // Displaying the interstitial is reported both as shown and as rewarded, in that
                // order.
                if(listener != null)
                    listener.onAdRewarded(FacebookInterstitialPlatform.this);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                FacebookInterstitialPlatform.this.loaded = false;
                if(listener != null)
                    listener.onAdDismissed();
            }

            @Override
            public void onError(Ad ad, AdError error) {

                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.getErrorCode());
                FacebookInterstitialPlatform.this.loaded = false;

                boolean nextAdEnable = FacebookInterstitialPlatform.this.platformData.getNextAdEnable();
                // Only codes 1000 to 2100 qualify, and only with next-ad enabled and secondary
                // data present; e.g. code 1001 loads the fallback without reporting failure here,
                // while code 3001 backs off and notifies the listener.
                if((error.getErrorCode() >= 1000) && (error.getErrorCode() <= 2100) && nextAdEnable && (secondaryPlatformData != null))
                {
                    loadFallback();
                }
                else
                {
                    // Moves lastLoadTime so the interval check passes about ten seconds from now.
                    backOff();
                    if(listener != null)
                        listener.onAdFailedToLoad(error.getErrorCode(), FacebookInterstitialPlatform.this);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // isIntervalElapsed measures from this time, so a successful load restarts the
                // wait.
                FacebookInterstitialPlatform.this.lastLoadTime = Calendar.getInstance().getTimeInMillis();
                FacebookInterstitialPlatform.this.loaded = true;

                if(listener != null)
                    listener.onAdLoaded(FacebookInterstitialPlatform.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                if(listener != null)
                    listener.onAdStarted();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        };

        if (interstitialAd != null)
        {
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());
        }
    }

    public void show()
    {
        // The fallback ad is used only when this platform's own loaded flag is false.
        if ((loaded == false) && (fallbackPlatform != null) && (fallbackPlatform.isLoaded()))
        {
            fallbackPlatform.show();
            return;
        }

        if ((interstitialAd != null) && (interstitialAd.isAdLoaded()))
        {
            // An ad the SDK reports as invalidated is skipped without any callback.
            if (interstitialAd.isAdInvalidated())
            {
                return;
            }

            interstitialAd.show();
        }
    }

	/**
	 * Used when a load request fails with an SDK error. Creates a platform for the secondary
	 * platform data, chosen by its layout type, and requests an ad from it.
	 */
    public void loadFallback()
    {
        // Relies on secondaryPlatformData being non-null, which onError checks before calling.
        String fallbackLayout = secondaryPlatformData.getLayoutType();
        if (fallbackLayout.equalsIgnoreCase(StringDecoder.decode("", "")))
        {
            // The fallback reuses this platform's layoutCode and listener, so its events reach the
            // same AdListener2.
            fallbackPlatform = new RewardedAdProvider(context, secondaryPlatformData, secondaryPlatformData.getPlatformId(), layoutCode, listener);
        }
        else if (fallbackLayout.equalsIgnoreCase(StringDecoder.decode("", "")))
        {
            fallbackPlatform = new InterstitialAdProvider(context, secondaryPlatformData, secondaryPlatformData.getPlatformId(), layoutCode, listener);
        }
        fallbackPlatform.request();
    }
}
