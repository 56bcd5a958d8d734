/*
 * Loads and shows a Google Mobile Ads rewarded ad; it is also the fallback that the Facebook
 * provider creates. request runs the base request step and loads asynchronously; on success the ad
 * is stored, its full-screen callback attached and loaded set before the listener is told. show
 * needs the application's main activity. Its reward callback stamps lastLoadTime and reports the
 * reward, while the full-screen callback drops the ad once it appears. canRequest uses only the
 * base interval check, and prepare does nothing.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.ads.AdPLatformData;

import java.util.Calendar;

public class RewardedAdProvider extends AdPlatform
{
    private RewardedAd rewardedAd;

    public RewardedAdProvider(Context context, AdPLatformData platformData, String platformId, int layoutCode, AdListener2 listener) 
    {
        super(context, platformData, platformId, layoutCode, listener);
    }

    @Override
    public void prepare(Context context)
    {

    }

    @Override
    public boolean canRequest(long baseInterval)
    {
        return isIntervalElapsed(baseInterval);
    }

    /**
     * Called from onAdLoaded right after rewardedAd is assigned; the null check makes it do
     * nothing if the ad has been cleared.
     */
    private void attachCallback()
    {
        if (rewardedAd == null)
        {
            return;
        }

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            @Override
            public void onAdShowedFullScreenContent() 
            {
                if (listener != null)
                {
                    listener.onAdShown();
                }
                // The ad is single-use: clearing it when shown makes later show calls return early
                // until a new load succeeds.
                rewardedAd = null;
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
                if (listener != null)
                {
                    // A show failure is reported through onAdFailedToLoad with the SDK error code.
                    listener.onAdFailedToLoad(adError.getCode(), RewardedAdProvider.this);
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
        
        rewardedAd = null;
    }

    @Override
    public void request()
    {
        super.request();

        AdRequest request = new AdRequest.Builder()
        .build();

        RewardedAd.load(context, platformId, request, new RewardedAdLoadCallback() 
        {

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) 
            {
                rewardedAd = ad;
                attachCallback();
                loaded = true;
                if (listener != null)
                {
                    listener.onAdLoaded(RewardedAdProvider.this);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) 
            {
                // Only the ad reference is cleared here, and the failure code goes straight to the
                // listener.
                rewardedAd = null;

                if (listener != null)
                {
                    listener.onAdFailedToLoad(loadAdError.getCode(), RewardedAdProvider.this);
                }
            }
        });
    }

    @Override
    public void show()
    {
        if (rewardedAd == null)
        {
            return;
        }

        // Without a main activity that exists and is not destroyed, nothing is shown and the ad
        // stays held for a later call.
        Activity mainActivity = KiKaApplication.getInstance().getMainActivity();

        if (mainActivity != null && !mainActivity.isDestroyed())
        {
            rewardedAd.show(mainActivity, new OnUserEarnedRewardListener() 
            {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) 
                {
                    // The reward time is stored in lastLoadTime before the listener is told, as
                    // the Facebook provider does on completion.
                    lastLoadTime = Calendar.getInstance().getTimeInMillis();

                    if (listener != null)
                    {
                        listener.onAdRewarded(RewardedAdProvider.this);
                    }
                }
            });
        }


    }
}
