/*
 * Reuses the parent's loading and rendering but changes both result hooks. A successful load sets
 * loaded, stamps shownTime and notifies through onClosed instead of onLoaded.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;

import com.cymelix.kika.ads.AdSpaceList;

import java.util.Calendar;

import app.support.LogUtils;
import codec.StringDecoder;

public class AdMobNativeAdVariant extends AdMobNativeAd {
    private static final String LOG_TAG2 = StringDecoder.decode("","");
    public AdMobNativeAdVariant(Context context, Activity activity, int layoutCode, AdSpaceList adSpaceList, String adUnitId, AdListener2 adListener) {
        super(context, activity, layoutCode, adSpaceList, adUnitId, adListener);
        LogUtils.logVerboseWithTag(StringDecoder.decode("",""), StringDecoder.decode("","")+ adUnitId);
    }

    @Override
    public void onAdLoaded() {
        this.loaded = true;
        this.shownTime = Calendar.getInstance().getTimeInMillis();
        if (this.listener != null) {
            this.listener.onClosed(this);
        }else{
            LogUtils.logVerboseWithTag(LOG_TAG2,StringDecoder.decode("",""));
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        // Failure only clears the loaded flag; no listener is told, so the error is silent to the
        // caller.
        this.loaded = false;
    }
}
