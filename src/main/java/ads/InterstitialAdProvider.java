/*
 * Loads and shows a Google Mobile Ads interstitial, reporting progress through the listener
 * inherited from AdPlatform. request runs the base request step and starts an asynchronous load.
 * On success the ad is stored, its full-screen callback is attached, and loaded and lastLoadTime
 * are set. On failure the ad is cleared, backOff runs and the error code is passed on. show needs
 * a live main activity, and once the ad appears the stored ad is dropped, so a new request is
 * needed before the next show.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.ads.AdPLatformData;

import java.util.Calendar;

import app.support.LogUtils;
import codec.StringDecoder;

public class InterstitialAdProvider extends AdPlatform
{
    private final String logTag = StringDecoder.decode("", "");

    private InterstitialAd interstitialAd;

    public InterstitialAdProvider(Context context, AdPLatformData platformData, String platformId, int layoutCode, AdListener2 listener)
    {
        super(context, platformData, platformId, layoutCode, listener);

        LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /**
     * Must run after interstitialAd is assigned in the load callback; with no ad held it does
     * nothing.
     */
    private void attachCallback()
    {
        if (interstitialAd == null)
        {
            return;
        }

        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            @Override
            public void onAdShowedFullScreenContent()
            {
                // For this provider, appearing counts as the reward: the listener gets onAdShown
                // and then onAdRewarded the moment the ad is displayed.
                if (listener != null)
                {
                    listener.onAdShown();
                }
                if (listener != null)
                {
                    listener.onAdRewarded(InterstitialAdProvider.this);
                }
                // An interstitial plays once, so the reference is dropped and show becomes a no-op
                // until another load succeeds.
                interstitialAd = null;
                loaded = false;
            }

            @Override
            public void onAdDismissedFullScreenContent()
            {
                if (listener != null)
                {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError)
            {
                // A show failure is reported through onAdFailedToLoad with the SDK error code, and
                // the ad reference is left in place.
                if (listener != null)
                {
                    listener.onAdFailedToLoad(adError.getCode(), InterstitialAdProvider.this);
                }
            }
        });
    }

    @Override
    public void destroy()
    {
        // Clears the listener and resets load state and timestamps, so pending SDK callbacks
        // notify nobody.
        listener = null;

        loaded = false;
        lastLoadTime = 0;
        lastRequestTime = 0;

        interstitialAd = null;
    }

    @Override
    public void request()
    {
        super.request();

        AdRequest request = new AdRequest.Builder()
        .build();

        InterstitialAd.load(context,
                platformId,
                request,
                new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad)
            {
                interstitialAd = ad;
                attachCallback();

                loaded = true;
                // Here lastLoadTime marks when the ad became ready, whereas the rewarded providers
                // stamp it when a reward is earned.
                lastLoadTime = Calendar.getInstance().getTimeInMillis();

                if (listener != null)
                {
                    listener.onAdLoaded(InterstitialAdProvider.this);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                interstitialAd = null;
                loaded = false;

                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + loadAdError.toString());

                // backOff runs before the listener hears of the failure.
                backOff();


                if (listener != null)
                {
                    listener.onAdFailedToLoad(loadAdError.getCode(), InterstitialAdProvider.this);
                }
            }
        });
    }

    @Override
    public void show()
    {
        // With no loaded ad, or no main activity that exists and is not destroyed, the call
        // returns silently.
        if (interstitialAd == null)
        {
            return;
        }

        Activity mainActivity = KiKaApplication.getInstance().getMainActivity();
        if (mainActivity != null && !mainActivity.isDestroyed())
        {
            interstitialAd.show(mainActivity);
        }
    }

    @Override
    public long getPlatformInterval()
    {
        // Scales the configured interval by 1000 (30 becomes 30000); the long literal makes the
        // product long.
        return platformData.getPlatformIntervals() * 1000L;
    }
}
