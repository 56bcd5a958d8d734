/*
 * Facebook Audience Network native ad source: it loads a NativeAd for one placement, reports the
 * outcome to the listener, and inflates and binds one of the Facebook layouts when asked to
 * render. startLoad registers an SDK listener whose callbacks move state (1 loading, 2 loaded, 3
 * error) and set loaded through notifyReady or notifyFailed. On qualifying errors or a load for a
 * replaced ad object it builds, once, a second-platform fallback source and starts it; isAvailable
 * and renderAd then use that fallback while this ad is not loaded. destroy detaches the listener
 * and resets the timing state.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.cymelix.kika.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.cymelix.kika.ads.AdPLatformData;
import com.cymelix.kika.ads.AdSpaceList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import codec.StringDecoder;
import app.support.AdNetworkChecker;
import app.support.LogUtils;

public class FacebookNativeAd extends BaseAdPlatform {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Replaced with a fresh instance when a load finishes after the activity has gone, so this
     * reference can change between calls.
     */
    private NativeAd nativeAd;
    /**
     * Kept so a replacement NativeAd can be built for the same placement.
     */
    private String placementId;

    /**
     * Stores the placement and creates the SDK ad object without loading it; platformIndex 1 makes
     * getIntervalMillis read the first platform's interval, and state 0 marks it as created but
     * not yet loading.
     */
    public FacebookNativeAd(Context context, Activity activity, int layoutCode, AdSpaceList adSpaceList, String placementId, AdListener2 listener) {
        super(context, activity, adSpaceList, layoutCode, listener);
        this.placementId = placementId;
        LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + this.placementId);
        this.platformIndex = 1;
        this.nativeAd = new NativeAd(context, placementId);
        this.state = 0;
    }

    @Override // ads.nativead.BaseAdPlatform
    public void destroy() {
        // Dropping the listener first keeps any SDK callback that still arrives from reaching the
        // host.
        this.listener = null;
        this.state = 4;
        this.loaded = false;
        // A zeroed shownTime makes the next shouldReload return true at once.
        this.shownTime = 0L;
        this.loadTime = 0L;
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }

    @Override // ads.nativead.BaseAdPlatform
    public void renderAd(NativeAdLayout nativeAdLayout, ViewGroup viewGroup, TemplateView templateView) {
        // Delegates to the fallback only while this ad is unloaded; once this ad loads, it is
        // rendered instead of the fallback.
        if (!this.loaded && this.fallback != null && this.fallback.isAvailable()) {
            this.fallback.renderAd(nativeAdLayout, viewGroup, templateView);
        } else if (!this.loaded) {
            if (viewGroup != null) {
                viewGroup.setVisibility(View.GONE);
            }
        } else if (!this.nativeAd.isAdInvalidated()) {
            this.rendered = true;
            // Detaches any earlier binding before the ad is registered on the newly inflated view.
            this.nativeAd.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(this.context);
            int layoutCode = this.layoutCode;
            View view = null;
            // Layout codes 0, 1 and 3 pick the banner, medium and small layouts.
            if (layoutCode == 0) {
                view = inflater.inflate(R.layout.ad_facebook_native_banner, nativeAdLayout, false);
            } else if (layoutCode == 1) {
                view = inflater.inflate(R.layout.ad_facebook_native_medium, nativeAdLayout, false);
            } else if (layoutCode == 3) {
                view = inflater.inflate(R.layout.ad_facebook_native_small, nativeAdLayout, false);
            }
            nativeAdLayout.addView(view);
            LinearLayout linearLayout = view.findViewById(R.id.ad_choices_container);
            // The ad-choices control goes first in its container, after clearing whatever a
            // previous render left there.
            AdOptionsView adOptionsView = new AdOptionsView(this.context, this.nativeAd, nativeAdLayout);
            linearLayout.removeAllViews();
            linearLayout.addView(adOptionsView, 0);
            MediaView iconView = view.findViewById(R.id.nativeAdIcon);
            TextView titleView = view.findViewById(R.id.nativeAdTitle);
            MediaView mediaView = view.findViewById(R.id.nativeAdMedia);
            TextView socialContextView = view.findViewById(R.id.nativeAdSocialContext);
            TextView bodyView = view.findViewById(R.id.nativeAdBody);
            TextView sponsoredLabel = view.findViewById(R.id.sponsored_label);
            Button callToActionButton = view.findViewById(R.id.nativeAdCallToAction);
            // A missing advertiser name hides the ad; the ad layout's visibility is only changed
            // when a container was passed.
            if (this.nativeAd == null || this.nativeAd.getAdvertiserName() == null) {
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.GONE);
                }
                if (viewGroup != null) {
                    nativeAdLayout.setVisibility(View.GONE);
                }
            } else {
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.VISIBLE);
                    viewGroup.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
                }
                if (viewGroup != null) {
                    nativeAdLayout.setVisibility(View.VISIBLE);
                }
            }
            // Text is bound whether or not the ad was hidden; each view is optional in the
            // inflated layout.
            if (titleView != null) {
                titleView.setText(this.nativeAd.getAdvertiserName());
            }
            if (bodyView != null) {
                bodyView.setText(this.nativeAd.getAdBodyText());
            }
            if (socialContextView != null) {
                socialContextView.setText(this.nativeAd.getAdSocialContext());
            }
            if (callToActionButton != null) {
                // Without a call to action the button is made invisible but still keeps its space.
                callToActionButton.setVisibility(this.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            }
            if (callToActionButton != null) {
                callToActionButton.setText(this.nativeAd.getAdCallToAction());
            }
            if (sponsoredLabel != null) {
                sponsoredLabel.setText(this.nativeAd.getSponsoredTranslation());
            }
            // Only the call-to-action button is passed as clickable, with the media and icon views
            // handed to the SDK separately.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(callToActionButton);
            this.nativeAd.registerViewForInteraction(view, mediaView, iconView, clickableViews);
        }
    }

    @Override // ads.nativead.BaseAdPlatform
    public boolean shouldReload() {
        // An invalidated ad always asks for a reload, without touching shownTime.
        if (this.nativeAd != null && this.nativeAd.isAdInvalidated()) {
            return true;
        }
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        if (timeInMillis - this.shownTime <= getIntervalMillis()) {
            return false;
        }
        this.shownTime = timeInMillis;
        return true;
    }

    @Override // ads.nativead.BaseAdPlatform
    public boolean isAvailable() {
        // A loaded fallback counts as availability, which lets renderAd delegate to it.
        return (this.fallback != null && this.fallback.isAvailable()) || this.loaded;
    }

    @Override // ads.nativead.BaseAdPlatform
    public void startLoad() {
        // loadTime is stamped even when the network check below stops the load.
        super.startLoad();
        // Offline, the method returns with state unchanged and no failure callback, so the
        // listener hears nothing.
        if (!AdNetworkChecker.isNetworkAvailable(this.context)) {
            LogUtils.logInfo(TAG, StringDecoder.decode("", ""));
            return;
        }
        this.state = 1;
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override // com.facebook.ads.NativeAdListener
            public void onMediaDownloaded(Ad ad) {
                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            @Override // com.facebook.ads.NativeAdListener
            public void onError(Ad ad, AdError adError) {
                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adError.getErrorCode());
                // Only error codes 1000 to 2100 arriving before a successful load notify failure
                // and start the fallback; e.g. code 1001 with state 1 does both, while any error
                // code leaves state at 3.
                if (adError.getErrorCode() >= 1000 && adError.getErrorCode() <= 2100 && FacebookNativeAd.this.state != 2) {
                    FacebookNativeAd.this.notifyFailed(adError.getErrorCode());
                    FacebookNativeAd.this.loadFallback();
                }
                FacebookNativeAd.this.state = 3;
            }

            @Override // com.facebook.ads.NativeAdListener
            public void onAdLoaded(Ad ad) {
                // A load that completes while the activity is destroyed, finishing or changing
                // configuration is discarded: the ad object is replaced so a later startLoad uses
                // a fresh one, and no callback fires.
                if (FacebookNativeAd.this.activity != null && (FacebookNativeAd.this.activity.isDestroyed() || FacebookNativeAd.this.activity.isFinishing() || FacebookNativeAd.this.activity.isChangingConfigurations())) {
                    FacebookNativeAd.this.nativeAd.destroy();
                    FacebookNativeAd.this.nativeAd = new NativeAd(FacebookNativeAd.this.context, FacebookNativeAd.this.placementId);
                    FacebookNativeAd.this.loaded = false;
                } else if (FacebookNativeAd.this.nativeAd != null && FacebookNativeAd.this.nativeAd == ad) {
                    FacebookNativeAd.this.state = 2;
                    FacebookNativeAd.this.shownTime = Calendar.getInstance().getTimeInMillis();
                    FacebookNativeAd.this.notifyReady();
                } else {
                    // A callback for an ad object that has since been replaced starts the fallback
                    // instead.
                    FacebookNativeAd.this.loadFallback();
                }
            }

            @Override // com.facebook.ads.NativeAdListener
            public void onAdClicked(Ad ad) {
                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + FacebookNativeAd.this.placementId);
                // Clicks after destroy find no listener and are only logged.
                if (FacebookNativeAd.this.listener != null) {
                    FacebookNativeAd.this.listener.onClicked(FacebookNativeAd.this);
                } else {
                    LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }

            @Override // com.facebook.ads.NativeAdListener
            public void onLoggingImpression(Ad ad) {
                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + FacebookNativeAd.this.placementId);
            }
        };
        // The listener is attached per load through the load config.
        this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the fallback on first use and restarts it on every later call.
     */
    public void loadFallback() {
        if (this.fallback == null) {
            List<AdPLatformData> adPlatforms = this.adSpaceList.getAdPlatforms();
            if (adPlatforms == null) {
                return;
            }
            // A fallback needs a second platform entry and the first entry's next-ad flag;
            // otherwise nothing is started.
            if (adPlatforms.size() == 1) {
                return;
            }
            if (!adPlatforms.get(0).getNextAdEnable()) {
                return;
            }
            // The fallback uses the second entry's layout and placement and shares this object's
            // listener.
            this.fallback = new AdMobNativeAdVariant(this.context, this.activity, getLayoutCode(this.adSpaceList, 1), this.adSpaceList, adPlatforms.get(1).getPlatformId(), this.listener);
        }
        this.fallback.startLoad();
    }

    public void notifyReady() {
        // loaded is set before the callback so a listener calling isAvailable sees the new value.
        this.loaded = true;
        if (this.listener != null) {
            this.listener.onLoaded(this);
        }
    }

    public void notifyFailed(int errorCode) {
        // loaded is cleared before the callback so the listener sees this source as unavailable.
        this.loaded = false;
        if (this.listener != null) {
            this.listener.onFailed(this, errorCode);
        }
    }
}
