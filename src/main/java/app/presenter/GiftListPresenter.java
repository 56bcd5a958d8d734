/*
 * Supplies a GiftsView with the list of sendable gifts and sends a gift to a target. loadGifts
 * first tries a JSON copy of the list kept in PrefsManager under a key built from today's date,
 * and calls the gift-list endpoint only when that copy is missing or empty; a successful response
 * is then written back so later loads skip the network. sendGift is a single request whose outcome
 * goes to onGiftSent or showError. Both requests run on an io thread and report on the Android
 * main thread, and their callbacks check view for null before using it.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HGiftsItemBean;
import com.cymelix.kika.utils.HEventEnums;

import java.util.List;

import javax.inject.Inject;

import app.support.DateUtils;
import app.support.EventLogger;
import app.support.JsonUtils;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.view.GiftsView;
import constants.IntentKeys;
import codec.StringDecoder;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 发送礼物列表
 */

public class GiftListPresenter extends BasePresenter<GiftsView> {
    private final ApiService service;
    private final String giftsKey = StringDecoder.decode("", "");
    /**
     * The key is formatted once, when the presenter is constructed, so the cache entry it names
     * follows the date this presenter was created on, not the date of each call.
     */
    private final String giftsCacheKey = String.format(StringDecoder.decode("", ""),
            DateUtils.getTodayDate(), StringDecoder.decode("", ""));
    /**
     * Built the same way from yesterday's date; loadGifts deletes this entry when it stores a
     * fresh list.
     */
    private final String giftsTimeKey = String.format(StringDecoder.decode("", ""),
            DateUtils.getYesterdayDate(), StringDecoder.decode("", ""));

    @Inject
    public GiftListPresenter(ApiService service) {
        this.service = service;
    }

    /**
     * 加载礼物列表
     */
    public void loadGifts() {
        // The list is parsed through a TypeToken because the element type of a generic List is
        // erased at runtime.
        List<HGiftsItemBean> items = JsonUtils.fromJsonWithType(PrefsManager.getInstance()
                        .getString(giftsCacheKey),
                new TypeToken<List<HGiftsItemBean>>() {
                }.getType());

        // A non-empty cached list is shown with no request made; null or an empty list falls
        // through to the network request.
        if (items != null && !items.isEmpty()) {
            if (view != null) {
                view.showGifts(items);
                view.hideLoading();
            }
        } else {
            addSubscription(service.getGifts(ApiPaths.GIFT_LIST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HNet<List<HGiftsItemBean>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.logVerbose(e.toString());
                            if (view != null) {
                                // Transport failures show the fixed code 2009, the same code used
                                // for bad responses below.
                                view.showError(2009);
                            }

                            handleError(e, HEventEnums.SendGiftsError);
                        }

                        @Override
                        public void onNext(HNet<List<HGiftsItemBean>> listHNet) {
                            if (listHNet != null && view != null) {
                                if (listHNet.getCode() == IntentKeys.CODE_SUCCESS) {
                                    List<HGiftsItemBean> items = listHNet.getData();
                                    view.showGifts(items);
                                    // The entry is written only when today's key is absent, so the
                                    // first successful list is kept. An entry that exists but
                                    // parses empty causes a refetch on every load and is never
                                    // rewritten here.
                                    if (!PrefsManager.getInstance().contains(giftsCacheKey)) {
                                        // Yesterday's entry is dropped at the same moment the new
                                        // list is stored.
                                        PrefsManager.getInstance().remove(giftsTimeKey);
                                        PrefsManager.getInstance().putString
                                                (giftsCacheKey,
                                                        JsonUtils.toJson(items));
                                    }

                                    view.hideLoading();
                                } else {
                                    view.showError(2009);
                                    EventLogger.logEnumPair(HEventEnums.SendGiftsError, StringDecoder.decode("", ""),
                                            String.valueOf(listHNet.getCode()));
                                }
                            } else {
                                // Runs for a null response and also when a response arrives after
                                // the view has detached; both cases log the same error event.
                                if (view != null) {
                                    view.showError(2009);
                                }
                                EventLogger.logEnumPair(HEventEnums.SendGiftsError,
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                            }
                        }
                    }));
        }
    }

    /**
     * 发送礼品
     */
    public void sendGift(String targetId, String gift, int count) {
        // targetId, gift and count go to the server unchanged; the outcome reaches the view
        // through onGiftSent or showError.
        addSubscription(service.sendGift(ApiPaths.SEND_GIFT, targetId, gift, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(e.toString());
                        if (view != null) {
                            // Transport errors report code 0 rather than a server code.
                            view.showError(0);
                        }

                        handleError(e, HEventEnums.SendGiftsError);
                    }

                    @Override
                    public void onNext(HNet<Object> objectHNet) {
                        if (objectHNet != null && view != null) {
                            // Code 220 is accepted alongside CODE_SUCCESS, and onGiftSent receives
                            // true only for 220, so the view can tell the two outcomes apart.
                            if (objectHNet.getCode() == IntentKeys.CODE_SUCCESS || objectHNet.getCode() == 220) {
                                view.onGiftSent(objectHNet.getCode() == 220);
                                view.hideLoading();
                            } else {
                                // Any other code is passed to the view unchanged and logged as
                                // text.
                                view.showError(objectHNet.getCode());
                                EventLogger.logEnumPair(HEventEnums.SendGiftsError, StringDecoder.decode("", ""),
                                        String.valueOf(objectHNet.getCode()));
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.SendGiftsError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

}
