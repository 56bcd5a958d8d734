/*
 * Loads one native ad for a given ad unit through the Google Mobile Ads AdLoader and shows it in a
 * native template view. startLoad builds and sends the request. Its load callback keeps only the
 * newest ad, destroying any earlier one, and then calls onAdLoaded. Failures go to onAdFailed.
 * Both hooks set the loaded flag and notify the listener. renderAd draws only when an ad is held
 * and loaded, and destroy clears the listener, the timestamps and the held ad.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.cymelix.kika.ads.AdSpaceList;
import com.cymelix.kika.R;

import java.util.Calendar;

import app.support.AdNetworkChecker;
import app.support.LogUtils;
import codec.StringDecoder;

public class AdMobNativeAd extends BaseAdPlatform {
    protected String adUnitId;
    protected NativeAd nativeAd;
    private static final String LOG_TAG = StringDecoder.decode("","");

    public AdMobNativeAd(Context context, Activity activity, int layoutCode, AdSpaceList adSpaceList, String adUnitId, AdListener2 adListener) {
        super(context, activity, adSpaceList, layoutCode, adListener);
        this.adUnitId = adUnitId;
        LogUtils.logVerboseWithTag(StringDecoder.decode("",""), StringDecoder.decode("","")+ adUnitId);
        this.platformIndex = 3;

    }

    @Override
    public void destroy() {
        // With the listener cleared, a load that completes after destroy still sets loaded but
        // notifies no one.
        this.listener = null;
        this.state = 4;
        this.loaded = false;
        this.shownTime = 0;
        this.loadTime = 0;
        // The null check makes repeated destroy calls harmless, and the SDK ad is released before
        // its reference is dropped.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
    }

    @Override
    public void renderAd(NativeAdLayout nativeAdLayout, ViewGroup adContainer, TemplateView templateView) {
        // A missing ad, a cleared loaded flag or a null template view each hides the container
        // instead of rendering.
        if (this.nativeAd == null || !this.loaded || templateView == null) {
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
            return;
        } else {
            // If the container is null while an ad is ready, nothing is drawn and rendered stays
            // unchanged.
            if (adContainer != null) {
                this.rendered = true;
                templateView.setVisibility(View.VISIBLE);
                ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.white));
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                templateView.setStyles(styles);
                templateView.setNativeAd(this.nativeAd);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode("","")));
            }
        }
    }

    @Override
    public void startLoad() {
        super.startLoad();
        // super.startLoad still runs when offline, but no request is sent and onAdFailed is not
        // called, so the listener hears nothing.
        if(!AdNetworkChecker.isNetworkAvailable(this.context)){
            LogUtils.logVerboseWithTag(LOG_TAG,StringDecoder.decode("",""));
            return;
        }
        LogUtils.logVerboseWithTag(LOG_TAG,StringDecoder.decode("","")+adUnitId);
        AdLoader.Builder builder = new AdLoader.Builder(this.context, this.adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Bỏ quảng cáo nếu Activity đã bị huỷ hoặc đang kết thúc
                if (AdMobNativeAd.this.activity != null && (AdMobNativeAd.this.activity.isDestroyed() || AdMobNativeAd.this.activity.isFinishing() || AdMobNativeAd.this.activity.isChangingConfigurations())) {
                    nativeAd.destroy();
                    // Returning here leaves the held ad, the loaded flag and the listener
                    // untouched.
                    return;
                }
                // The earlier ad is destroyed before the swap, so at most one SDK ad is held by
                // this object.
                NativeAd previousAd = AdMobNativeAd.this.nativeAd;
                if (previousAd != null) {
                    previousAd.destroy();
                }
                AdMobNativeAd.this.nativeAd = nativeAd;
                // shownTime is stamped at load time, before the listener is notified.
                AdMobNativeAd.this.shownTime = Calendar.getInstance().getTimeInMillis();
                AdMobNativeAd.this.onAdLoaded();
            }
        });
        // Video assets in the loaded ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Codes 0, 2 and 3 get an extra log line; every code, including any other, is
                // logged again and forwarded to onAdFailed.
                int code = loadAdError.getCode();
                if (code == 0) {
                    LogUtils.logVerboseWithTag(StringDecoder.decode("",""), StringDecoder.decode("","") + code);
                } else if (code == 2) {
                    LogUtils.logVerboseWithTag(StringDecoder.decode("",""), StringDecoder.decode("","") + code);
                } else if (code == 3) {
                    LogUtils.logVerboseWithTag(StringDecoder.decode("",""), StringDecoder.decode("","") + code);
                }
                LogUtils.logVerboseWithTag(StringDecoder.decode("",""),StringDecoder.decode("","") + code);
                AdMobNativeAd.this.onAdFailed(code);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The flag is set before notifying, so a listener that calls renderAd from onLoaded passes its
     * loaded check.
     */
    public void onAdLoaded() {
        this.loaded = true;
        if (this.listener != null) {
            this.listener.onLoaded(this);
        }
    }

    /**
     * The held nativeAd is kept, but the cleared flag makes a later renderAd hide the container.
     */
    public void onAdFailed(int errorCode) {
        this.loaded = false;
        if (this.listener != null) {
            this.listener.onFailed(this, errorCode);
        }
    }
}
