package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cymelix.kika.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.cymelix.kika.ads.AdConfigManager;
import com.cymelix.kika.ads.AdSpaceList;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.AdPlatform;
import ads.AdListener2;
import app.support.LogUtils;
import codec.StringDecoder;

/**
 * Manager quản lý quảng cáo Native Ad (bao gồm cả Template Ad của AdMob).
 *
 * Mục đích:
 * - Load và render các quảng cáo native (Facebook NativeAdLayout / AdMob Native Template).
 * - Quản lý trạng thái load, cooldown, và cache từng quảng cáo theo adSpaceKey.
 * - Cho phép hiển thị quảng cáo vào container View (FrameLayout, RelativeLayout, v.v.).
 * - Hỗ trợ kiểm tra thời gian cooldown "miễn phí".
 */
public class NativeAdManager {

    // ---------------------------------------------------------------------
    // 1. Singleton instance
    // ---------------------------------------------------------------------
    private static volatile NativeAdManager instance = null;

    /**
     * Trả về instance duy nhất của NativeAdManager.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    // ---------------------------------------------------------------------
    // 2. Biến trạng thái nội bộ
    // ---------------------------------------------------------------------
    // Mốc thời gian (millis) dùng để tính cooldown
    private long lastTimeMillis = 0L;

    // Danh sách các quảng cáo Native đã load, theo ad key
    private ConcurrentHashMap<String, AdPlatform> fullScreenAds = new ConcurrentHashMap<>();

    // Các quảng cáo Native đang trong trạng thái “load”
    private ConcurrentHashMap<String, AdPlatform> loadingAds = new ConcurrentHashMap<>();

    // Quảng cáo Template đã load
    private ConcurrentHashMap<String, BaseAdPlatform> templateAds = new ConcurrentHashMap<>();

    // Quảng cáo Template đang trong trạng thái load
    private ConcurrentHashMap<String, BaseAdPlatform> templateLoadingAds = new ConcurrentHashMap<>();

    // Tag dùng cho logging
    private static final String LOG_TAG = "";
    // Cờ xác định có đang trong trạng thái cooldown "miễn phí" hay không
    private boolean cooldownActive = false;

    // ---------------------------------------------------------------------
    // 3. Constructor
    // ---------------------------------------------------------------------
    /**
     * Constructor private để đảm bảo chỉ có 1 instance.
     */
    private NativeAdManager() {
    }

    /**
     * Tắt trạng thái cooldown “miễn phí” nếu đã hết hạn.
     * Thời gian cooldown được lấy từ AdConfigManager (phút), tính từ lastTimeMillis.
     */
    private void resetCooldownIfExpired() {
        long now = Calendar.getInstance().getTimeInMillis();
        long elapsed = now - lastTimeMillis;
        int cooldownMs = getFreeTimeMinutes() * 1000 * 60;
        if (elapsed > cooldownMs) {
            cooldownActive = false;
        }
    }

    // ---------------------------------------------------------------------
    // 4. Phần kiểm tra và quản lý trạng thái quảng cáo
    // ---------------------------------------------------------------------

    /**
     * Kiểm tra xem có được phép hiển thị quảng cáo hay không.
     *
     * @return true nếu quảng cáo được bật trong config và không trong cooldown.
     */
    public boolean canShowAds() {
        // Load config từ AdConfigManager
        boolean isAdEnabled = AdConfigManager.getInstance().loadConfig().getEnableAds2();
        if (!isAdEnabled) {
            return false;
        }
        resetCooldownIfExpired();
        if (cooldownActive) {
            return false;
        }
        return true;
    }


    /**
     * Kiểm tra xem quảng cáo Native cho khóa adKey đã đủ thời gian interval hay chưa.
     * Kết quả lấy từ “canRequest” của quảng cáo đã cache.
     *
     * @param adKey        Khóa quảng cáo (cũng là key trong adConfig)
     * @param intervalSec  Khoảng thời gian truyền cho canRequest
     * @return true nếu được phép request mới, false nếu phải đợi.
     */
    public boolean isAdStale(String adKey, long intervalSec) {
        AdPlatform cachedAd = fullScreenAds.get(adKey);
        if (cachedAd != null) {
            return cachedAd.canRequest(intervalSec);
        }
        // Nếu chưa có quảng cáo trong cache, mặc định luôn có thể request mới
        return true;
    }

    /**
     * Request và load quảng cáo Native vào cache.
     *
     * @param context    Context hiện tại.
     * @param adKey      Khóa quảng cáo trong AdConfig.
     * @param adListener Callback khi load event (onAdLoaded, onAdFailedToLoad, …).
     */
    public void requestFullScreenAd(Context context, String adKey, AdListener2 adListener) {
        LogUtils.logVerboseWithTag(LOG_TAG, StringDecoder.decode("", "") + adKey);
        try {
            // Lấy AdSpaceList từ AdConfigManager
            Map<String, AdSpaceList> spaceMap = AdConfigManager.getInstance().loadConfig().getAdSpace();
            AdSpaceList spaceList = spaceMap.get(adKey);
            if (spaceList == null) {
                return;
            }

            AdPlatform cachedAd = fullScreenAds.get(adKey);
            if (cachedAd != null) {
                // Kiểm tra xem khoảng cách thời gian đã đủ để request mới hay chưa
                if (cachedAd.isIntervalElapsed(0)) {
                    loadFullScreenAd(context, spaceList, adListener, adKey);
                } else {
                    LogUtils.logVerboseWithTag(LOG_TAG,
                            StringDecoder.decode("", "") + adKey);
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(0, null);
                    }
                }
            } else {
                // Chưa có quảng cáo trong cache, load mới
                loadFullScreenAd(context, spaceList, adListener, adKey);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load một Native Ad thực sự (sau khi đã pass qua check thời gian cache).
     *
     * @param context        Context hiện tại.
     * @param spaceList      Đối tượng AdSpaceList chứa thông tin cấu hình quảng cáo.
     * @param adListener     Callback khi load event.
     * @param adKey          Khóa quảng cáo (key trong config).
     * @return AdPlatform vừa khởi tạo hoặc đã đang load.
     */
    private AdPlatform loadFullScreenAd(
            Context context,
            AdSpaceList spaceList,
            AdListener2 adListener,
            final String adKey
    ) {
        // Kiểm tra nếu đang có một request load đang chờ
        AdPlatform current = loadingAds.get(adKey);
        if (current != null) {
            long loadedTs = current.getLastRequestTime();
            long nowTs = System.currentTimeMillis();
            // Nếu request cũ vẫn còn hiệu lực (<10s) thì không request mới
            if (nowTs - loadedTs < 10_000L) {
                LogUtils.logVerboseWithTag(LOG_TAG,
                        StringDecoder.decode("", "") + adKey);
                return current;
            } else {
                // Hết hiệu lực, huỷ load cũ
                LogUtils.logVerboseWithTag(LOG_TAG,
                        StringDecoder.decode("", "") + adKey);
                loadingAds.remove(adKey);
                current.destroy();
            }
        } else {
            LogUtils.logVerboseWithTag(LOG_TAG,
                    StringDecoder.decode("", "") + adKey);
        }

        // Tạo mới AdPlatform
        AdPlatform newAd = AdPlatform.createPlatform(
                context,
                spaceList,
                new AdListener2() {
                    @Override
                    public void onAdLoaded(AdPlatform adPlatform) {
                        LogUtils.logVerboseWithTag(LOG_TAG,
                                StringDecoder.decode("", ""));
                        // Destroy quảng cáo cũ nếu có
                        AdPlatform oldAd = fullScreenAds.get(adKey);
                        if (oldAd != null) {
                            oldAd.destroy();
                            fullScreenAds.remove(adKey);
                        }
                        // Xóa khỏi loading map
                        loadingAds.remove(adKey);
                        // Thêm vào cache chính
                        fullScreenAds.put(adKey, adPlatform);
                        if (adListener != null) {
                            adListener.onAdLoaded(adPlatform);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode, AdPlatform adPlatform) {
                        LogUtils.logVerboseWithTag(LOG_TAG,
                                StringDecoder.decode("", ""));
                        if (loadingAds.get(adKey) != null) {
                            fullScreenAds.put(adKey, adPlatform);
                            loadingAds.remove(adKey);
                        }
                        LogUtils.logVerboseWithTag(LOG_TAG,
                                StringDecoder.decode("", "") + adKey);
                        if (adListener != null) {
                            adListener.onAdFailedToLoad(errorCode, adPlatform);
                        }
                    }

                    @Override
                    public void onAdShown() {
                        if (adListener != null) {
                            adListener.onAdShown();
                        }
                    }

                    @Override
                    public void onAdRewarded(AdPlatform adPlatform) {
                        if (adListener != null) {
                            adListener.onAdRewarded(adPlatform);
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        if (adListener != null) {
                            adListener.onAdDismissed();
                        }
                    }

                    @Override
                    public void onAdStarted() {
                        if (adListener != null) {
                            adListener.onAdStarted();
                        }
                    }
                }
        );
        if (newAd != null) {
            loadingAds.put(adKey, newAd);
            newAd.request();
        } else {
            LogUtils.logVerboseWithTag(LOG_TAG,
                    StringDecoder.decode("", ""));
            if (adListener != null) {
                adListener.onAdFailedToLoad(-1, null);
            }
        }

        return newAd;
    }

    // ---------------------------------------------------------------------
    // 5. Phần load và render Template Ad
    // ---------------------------------------------------------------------

    /**
     * Load và render template ad.
     *
     * @param context          Context hiện tại.
     * @param spaceList        Đối tượng AdSpaceList chứa cấu hình quảng cáo.
     * @param adKey            Khóa quảng cáo trong config.
     * @param nativeAdLayout   NativeAdLayout của Facebook.
     * @param templateView     TemplateView của Admob.
     * @param adContainer      Container chứa quảng cáo.
     * @param placeholderView  View hiển thị khi load thành công, ẩn khi load thất bại.
     * @param activity         Activity hiện tại.
     * @return                 BaseAdPlatform vừa khởi tạo hoặc đang load.
     */
    private BaseAdPlatform loadTemplateAd(
            Context context,
            AdSpaceList spaceList,
            final String adKey,
            NativeAdLayout nativeAdLayout, // Facebook NativeAdLayout
            TemplateView templateView,     // Admob native template
            ViewGroup adContainer,
            View placeholderView,
            Activity activity
    ) {
        // Kiểm tra xem template ad có đang load hay không
        BaseAdPlatform current = templateLoadingAds.get(adKey);
        if (current != null) {
            long loadedTs = current.getLoadTime();
            long nowTs = System.currentTimeMillis();
            if (nowTs - loadedTs < 10_000L) {
                LogUtils.logInfo(LOG_TAG,
                        StringDecoder.decode("", "") + adKey);
                return current;
            } else {
                LogUtils.logInfo(LOG_TAG,
                        StringDecoder.decode("", "") + adKey);
                templateLoadingAds.remove(adKey);
                current.destroy();
            }
        } else {
            LogUtils.logInfo(LOG_TAG,
                    StringDecoder.decode("", "") + adKey);
        }

        // Tạo mới BaseAdPlatform
        BaseAdPlatform newAd = BaseAdPlatform.create(
                context,
                activity,
                spaceList,
                new ads.nativead.AdListener2() {
                    @Override
                    public void onLoaded(BaseAdPlatform baseAdPlatform) {
                        // Khi load thành công, hiển thị placeholderView (nếu có)
                        if (placeholderView != null) {
                            placeholderView.setVisibility(View.VISIBLE);
                        }
                        LogUtils.logInfo(LOG_TAG,
                                StringDecoder.decode("", ""));
                        // Destroy quảng cáo cũ nếu có
                        BaseAdPlatform oldAd = templateAds.get(adKey);
                        if (oldAd != null && oldAd != baseAdPlatform) {
                            oldAd.destroy();
                            templateAds.remove(adKey);
                        }
                        // Thêm mới vào cache
                        templateAds.put(adKey, baseAdPlatform);
                        templateLoadingAds.remove(adKey);

                        // Ẩn placeholder nếu tồn tại
                        hideTaggedChild(adContainer);
                        // Render quảng cáo vào container
                        baseAdPlatform.renderAd(nativeAdLayout, adContainer, templateView);
                    }


                    @Override
                    public void onFailed(BaseAdPlatform baseAdPlatform, int errorCode) {
                        // Nếu fail, ẩn placeholder view
                        if (placeholderView != null) {
                            placeholderView.setVisibility(View.GONE);
                        }
                        LogUtils.logInfo(LOG_TAG,
                                StringDecoder.decode("", ""));
                        BaseAdPlatform oldAd = templateAds.get(adKey);
                        if (oldAd == null) {
                            // Nếu chưa tồn tại trong cache, lưu lại object thất bại
                            templateAds.put(adKey, baseAdPlatform);
                        }
                        // Buộc refresh (cũ hoặc mới)
                        if (oldAd != null) {
                            oldAd.forceRefresh();
                        }
                        baseAdPlatform.forceRefresh();
                        LogUtils.logInfo(LOG_TAG,
                                StringDecoder.decode("", "") + adKey);
                        templateLoadingAds.remove(adKey);
                        hideTaggedChild(adContainer);
                        adContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClicked(BaseAdPlatform baseAdPlatform) {
                    }

                    @Override
                    public void onClosed(BaseAdPlatform baseAdPlatform) {
                        LogUtils.logInfo(LOG_TAG,
                                StringDecoder.decode("", ""));
                        // Ẩn placeholder và render quảng cáo vào container
                        hideTaggedChild(adContainer);
                        baseAdPlatform.renderAd(nativeAdLayout, adContainer, templateView);
                    }

                }
        );

        if (newAd != null) {
            templateLoadingAds.put(adKey, newAd);
            newAd.startLoad();
        } else {
            LogUtils.logInfo(LOG_TAG, StringDecoder.decode("", ""));
        }

        return newAd;
    }

    /**
     * Hiển thị quảng cáo Template.
     *
     * @param context        Context hiện tại.
     * @param adKey          Khóa quảng cáo trong AdSpaceList.
     * @param nativeAdLayout NativeAdLayout của Facebook.
     * @param templateView   TemplateView của Admob.
     * @param adContainer    Container chứa quảng cáo.
     * @param placeholderView View hiển thị khi có quảng cáo, ẩn trong lúc load mới.
     * @param activity       Activity hiện tại.
     */
    public void showTemplateAd(
            Context context,
            String adKey,
            NativeAdLayout nativeAdLayout,  // Facebook NativeAdLayout
            TemplateView templateView,      // Admob template
            ViewGroup adContainer,
            View placeholderView,
            Activity activity
    ) {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }

        // Lấy AdSpaceList của adKey
        Map<String, AdSpaceList> spaceMap = AdConfigManager.getInstance().loadConfig().getAdSpace();
        AdSpaceList spaceList = spaceMap.get(adKey);
        if (spaceList == null) {
            return;
        }

        // Kiểm tra cache cũ
        BaseAdPlatform cachedAd = templateAds.get(adKey);
        if (cachedAd != null) {
            if (cachedAd.shouldReload()) {
                // Nếu cần reload, hiển thị placeholder và load mới
                showPlaceholder(context, adContainer);
                LogUtils.logInfo(LOG_TAG,
                        StringDecoder.decode("", "") + adKey);
                loadTemplateAd(context, spaceList, adKey, nativeAdLayout, templateView, adContainer, placeholderView, activity);
            } else if (cachedAd.isAvailable()) {
                // Nếu còn hiệu lực, render lại quảng cáo đã cache
                if (placeholderView != null) {
                    placeholderView.setVisibility(View.VISIBLE);
                }
                LogUtils.logInfo(LOG_TAG,
                        StringDecoder.decode("", "") + adKey);
                cachedAd.renderAd(nativeAdLayout, adContainer, templateView);
            }
        } else {
            // Chưa có quảng cáo cache, hiển thị placeholder và load mới
            showPlaceholder(context, adContainer);
            LogUtils.logInfo(LOG_TAG,
                    StringDecoder.decode("", "")+ adKey);
            loadTemplateAd(context, spaceList, adKey, nativeAdLayout, templateView, adContainer, placeholderView, activity);
        }
    }

    /**
     * Xử lý tất cả quảng cáo Native và Template đã cache.
     *
     * @param context  Context hiện tại.
     */
    public void releaseAll(Context context) {
        for (AdPlatform platform : fullScreenAds.values()) {
            platform.prepare(context);
        }

        // Giải phóng mọi quảng cáo template
        for (BaseAdPlatform templatePlatform : templateAds.values()) {
            templatePlatform.destroy();
        }
    }
    /**
     * Ẩn view con đầu tiên có tag trong container.
     *
     * @param container Container chứa các view con.
     */
    public void hideTaggedChild(ViewGroup container) {
        if (container == null) return;
        for (int i = 0;i<container.getChildCount();i++){
            View child = container.getChildAt(i);
            if (child.getTag() != null) {
                child.setVisibility(View.GONE);
                return;
            }
        }
    }
    /**
     * Hiển thị view con có tag trong container; nếu chưa có thì inflate placeholder
     * và thêm vào đầu container.
     *
     * @param ctx Context để inflate layout.
     * @param container Container chứa các view con.
     */
    public void showPlaceholder(Context ctx, ViewGroup container) {
        if (container == null) return;
        for (int i = 0;i<container.getChildCount();i++){
            View child = container.getChildAt(i);
            if (child.getTag() != null) {
                child.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Layout placeholder của quảng cáo
        RelativeLayout placeholder = (RelativeLayout) LayoutInflater.from(ctx).inflate(R.layout.ad_native_placeholder, container, false);
        container.setVisibility(View.VISIBLE);
        placeholder.setTag(container);
        container.addView(placeholder,0);
        container.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
    }
    public int getFreeTimeMinutes() {
        return AdConfigManager.getInstance().loadConfig().getFreeTime();
    }
}
