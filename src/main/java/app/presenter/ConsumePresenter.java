/*
 * Loads three paged record lists for the signed-in user (spending records, expired entries and
 * order history) and shows each through the same ConsumeView.showConsumeList. Each loader returns
 * at once when UserManager2 reports no login, so no request is made and no view callback fires.
 * Otherwise the request runs on the IO scheduler, results arrive on the main thread, and the
 * subscription is registered with the base presenter. Success and failure outcomes are also
 * reported to EventLogger under per-list event enums, and loading is hidden in onCompleted.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HConsumeListBean;
import com.cymelix.kika.utils.HEventEnums;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import codec.StringDecoder;
import constants.IntentKeys;
import app.image.UserManager2;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import app.support.LogUtils;
import app.view.ConsumeView;

public class ConsumePresenter extends BasePresenter<ConsumeView> {

    private ApiService api;

    @Inject
    public ConsumePresenter(ApiService api) {
        this.api = api;
    }

    /**
     * page selects which page the server returns. isFresh is passed unchanged to the view so it
     * can tell a refresh from an appended page.
     */
    public void loadConsumeList(int page, boolean isFresh) {
        // Without a login no view callback fires, so a loading state shown before the call is left
        // untouched.
        if (!UserManager2.getInstance().isLoggedIn()){
            return;
        }
        addSubscription(api.getSpendingRecords(ApiPaths.CONSUME_LIST, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HConsumeListBean>>>() {
                    // Runs after onNext whether or not the code was a success; it does not run
                    // after onError, which ends the stream instead.
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            // 0 is the code used for failures that carry no server code.
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.ConsumelistError);

                    }

                    @Override
                    public void onNext(HNet<List<HConsumeListBean>> result) {
                        // There are three outcomes. Success shows the list and logs a success
                        // event. A server error code is shown and logged as a string. A null
                        // result or a missing view logs a failure event with a decoded placeholder
                        // value.
                        if (result != null
                                && view != null) {
                            if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showConsumeList(result.getData(), isFresh);
                                EventLogger.logEnumEvent(HEventEnums.ConsumelistSucc);
                            } else {
                                view.showError(result.getCode());
                                // The code is turned into a string by appending ""; for example, a
                                // code of 401 is logged as "401" paired with a decoded key.
                                EventLogger.logEnumPair(HEventEnums.ConsumelistError, StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.ConsumelistError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                        }
                    }
                }));
    }

    /**
     * Follows the same flow as loadConsumeList against the expire-list endpoint, logging under the
     * ExpireList event enums.
     */
    public void loadExpireList(int page, boolean isFresh) {
        if (!UserManager2.getInstance().isLoggedIn()){
            return;
        }
        addSubscription(api.getExpireList(ApiPaths.EXPIRE_LIST, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HConsumeListBean>>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.ExpireListError);
                    }

                    @Override
                    public void onNext(HNet<List<HConsumeListBean>> result) {
                        if (result != null
                                && view != null) {
                            if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                                // Expired entries reuse the spending-list view method and bean
                                // type.
                                view.showConsumeList(result.getData(), isFresh);
                                EventLogger.logEnumEvent(HEventEnums.ExpireListSucc);
                            } else {
                                view.showError(result.getCode());
                                EventLogger.logEnumPair(HEventEnums.ExpireListError, StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.ExpireListError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                        }
                    }
                }));
    }

    /**
     * Follows the same flow again for the order-history endpoint, under the HisOrder event enums.
     */
    public void loadHisOrder(int page, boolean isFresh) {
        if (!UserManager2.getInstance().isLoggedIn()){
            return;
        }
        addSubscription(api.getOrderHistory(ApiPaths.HIS_ORDER, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HConsumeListBean>>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.HisOrderError);
                    }

                    @Override
                    public void onNext(HNet<List<HConsumeListBean>> result) {
                        if (result != null
                                && view != null) {
                            if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                                // isFresh is captured by the anonymous subscriber; Java allows
                                // this without the final keyword because the parameter is
                                // effectively final.
                                view.showConsumeList(result.getData(), isFresh);
                                EventLogger.logEnumEvent(HEventEnums.HisOrderSucc);
                            } else {
                                view.showError(result.getCode());
                                EventLogger.logEnumPair(HEventEnums.HisOrderError, StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.HisOrderError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                        }
                    }
                }));
    }

}
