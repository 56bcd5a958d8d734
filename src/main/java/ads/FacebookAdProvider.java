/*
 * Loads and shows a Facebook Audience Network rewarded video, and falls back to a Google rewarded
 * provider built from separate platform data when certain load errors occur. request runs the base
 * AdPlatform request step, then starts a load whose listener updates the inherited loaded flag and
 * lastLoadTime and notifies the inherited listener. On an error code in the fallback range with
 * fallback enabled, loadNextProvider creates and requests a RewardedAdProvider that shares the
 * same listener. isLoaded and show then consult that fallback, and destroy tears down both the
 * video ad and any fallback.
 */
package ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.cymelix.kika.ads.AdPLatformData;

import java.util.Calendar;

import app.support.LogUtils;
import codec.StringDecoder;

public class FacebookAdProvider extends AdPlatform
{
    private final String logTag = StringDecoder.decode("", "");

    /**
     * Stays null until a qualifying load error makes loadNextProvider create it.
     */
    protected RewardedAdProvider nextProvider = null;

    /**
     * Used only to build the fallback provider; its platform id becomes the fallback's ad unit id.
     */
    protected AdPLatformData fallbackPlatformData;

    private RewardedVideoAd rewardedVideoAd;

    public FacebookAdProvider(Context context, AdPLatformData platformData, AdPLatformData fallbackPlatformData, String platformId, int layoutCode, AdListener2 listener)
    {
        super(context, platformData, platformId, layoutCode, listener);

        this.fallbackPlatformData = fallbackPlatformData;

        LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        // The ad object is created once here and reused by every request; destroy releases and
        // nulls it, so later requests return early.
        rewardedVideoAd = new RewardedVideoAd(context, platformId);
    }

    @Override
    public void destroy()
    {
        // Clearing the listener first means SDK callbacks still in flight notify nobody after
        // teardown, since each one checks it for null.
        listener = null;

        loaded = false;
        lastLoadTime = 0;
        lastRequestTime = 0;

        if (rewardedVideoAd != null)
        {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }

        if (nextProvider != null)
        {
            nextProvider.destroy();
        }
    }

    @Override
    public boolean isLoaded()
    {
        // Reports loaded when either the fallback or this provider holds an ad, so callers need
        // not know which one will play.
        if (nextProvider != null && nextProvider.isLoaded())
        {
            return true;
        }

        return this.loaded;
    }

    @Override
    public void request()
    {
        // The base request step runs even when the ad object has already been destroyed.
        super.request();

        if (rewardedVideoAd == null)
        {
            return;
        }

        RewardedVideoAdListener rewardedVideoListener = new RewardedVideoAdListener() 
        {
            @Override
            public void onError(Ad ad, AdError error) 
            {
                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.getErrorCode());

                loaded = false;

                // Example: error code 1001 with next-ad enabled goes to loadNextProvider, whose
                // own result reaches the shared listener; code 3001, or a disabled flag, instead
                // backs off and reports the failure here.
                boolean hasNextProvider = platformData.getNextAdEnable();

                // Errors in this range fall back to the next provider when enabled
                if (error.getErrorCode() >= 1000 && error.getErrorCode() <= 2100
                    && hasNextProvider)
                {
                    loadNextProvider();
                }
                else
                {
                    backOff();

                    if (listener != null)
                    {
                        listener.onAdFailedToLoad(error.getErrorCode(), FacebookAdProvider.this);
                    }
                }

            }

            @Override
            public void onAdLoaded(Ad ad) 
            {
                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                loaded = true;

                if (listener != null)
                {
                    listener.onAdLoaded(FacebookAdProvider.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) 
            {
            }

            @Override
            public void onLoggingImpression(Ad ad) 
            {
            }

            @Override
            public void onRewardedVideoCompleted() 
            {
                // Completion stamps lastLoadTime with the current time before the reward is
                // reported.
                lastLoadTime = Calendar.getInstance().getTimeInMillis();

                if (listener != null)
                {
                    listener.onAdRewarded(FacebookAdProvider.this);
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                // Closing clears the flag, so isLoaded is false until another load succeeds,
                // unless the fallback holds an ad.
                loaded = false;
            }
        };

        if (rewardedVideoAd != null)
        {
            // Request the ad
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoListener)
            .build());
        }
    }

    @Override
    public void show()
    {
        // The fallback plays only when this provider's own flag is false; otherwise the SDK ad is
        // shown if it is loaded and not invalidated, and nothing happens if neither holds.
        if (!loaded && nextProvider != null && nextProvider.isLoaded())
        {
            nextProvider.show();
        }
        else if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded())
        {
            if (rewardedVideoAd.isAdInvalidated())
            {
                // Ad invalidated, skip
            }
            else
            {
                // Show the ad
                rewardedVideoAd.show();
            }
        }
    }

    public void loadNextProvider()
    {
        // Each call replaces any earlier fallback with a fresh instance, handed the listener held
        // at this moment, which reports with itself as the platform.
        nextProvider = new RewardedAdProvider(context,
                fallbackPlatformData,
                fallbackPlatformData.getPlatformId(),
                layoutCode,
                listener);

        nextProvider.request();
    }

    @Override
    public boolean canRequest(long baseInterval)
    {
        // Requests are gated by the base interval check alone.
        return isIntervalElapsed(baseInterval);
    }

    @Override
    public void prepare(Context context)
    {

    }
}
