/*
 * Loads the three home-screen sections (free-limited, featured and completed books), each by one
 * paged request through ApiService for a given gender. Each method runs the request on the IO
 * scheduler, delivers to the main thread, and registers the subscription so detaching the view
 * cancels it. Success codes update the view and log a section-specific success event; failures
 * show an error and log the matching error event. Each passes page == 1 so the view can tell a
 * first page from later ones.
 */
package app.presenter;

import app.support.EventLogger;
import app.support.LogUtils;
import app.view.TopView;
import codec.StringDecoder;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.bean.bookFetured.HTopDataBean;
import com.cymelix.kika.utils.HEventEnums;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * 首页 包括三个模块：限免、精选、完本
 *
 */

public class HomePresenter extends BasePresenter<TopView> {


    private ApiService apiService;

    /**
     * Created by the injector. The view is attached afterwards through onSuccess and may be
     * cleared between requests.
     */
    @Inject
    public HomePresenter(ApiService apiService) {
        this.apiService = apiService;
    }


    /**
     * 加载首页限免
     */
    public void loadFreeLimited(int gender, int page) {
        // Requests the free-limited list via getRankTopData, unlike loadJingXuan, which uses
        // getTopData; both results go to showTopData. Example: page 1 passes true as the
        // first-page flag, and page 2 passes false.
        Subscription subscription = apiService.getRankTopData(ApiPaths.XIAN_MIAN, gender, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HTopDataBean>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs only after the stream finishes without error, so
                        // hideLoading is skipped after onError.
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
                        // handleError wraps the throwable and logs its code under this section's
                        // error event.
                        handleError(e, HEventEnums.HomeXianMianError);
                    }

                    @Override
                    public void onNext(HNet<HTopDataBean> homeTopRepoHnet) {
                        // A missing response or a detached view lands in the else branch. The
                        // error event is logged even if only the view is gone.
                        if (homeTopRepoHnet != null && view != null) {
                            if (homeTopRepoHnet.getCode() == IntentKeys.SUCCESS) {
                                view.showTopData(homeTopRepoHnet, gender, page == 1);
                                EventLogger.logEnumEvent(HEventEnums.HomeXianMianSucc);
                            } else {
                                // A non-success server code is passed to showError unchanged,
                                // while transport errors and missing responses use 0.
                                view.showError(homeTopRepoHnet.getCode());
                                EventLogger.logEnumPair(HEventEnums.HomeXianMianError,
                                        StringDecoder.decode("", ""), "" + homeTopRepoHnet.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.HomeXianMianError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }


                    }
                });
        // Registered so that onFailure can cancel the request before its callbacks reach a
        // detached view.
        addSubscription(subscription);
    }


    /**
     * 加载首页精选
     */
    public void loadJingXuan(int gender, int page) {
        // Same flow as loadFreeLimited, but for the featured section, with its own success and
        // error events.
        Subscription subscription = apiService.getTopData(ApiPaths.JING_XUAN, gender, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HTopDataBean>>() {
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
                        handleError(e, HEventEnums.HomeJingXuanError);
                    }

                    @Override
                    public void onNext(HNet<HTopDataBean> homeTopRepoHnet) {
                        if (homeTopRepoHnet != null && view != null) {
                            if (homeTopRepoHnet.getCode() == IntentKeys.SUCCESS) {
                                view.showTopData(homeTopRepoHnet, gender, page == 1);
                                EventLogger.logEnumEvent(HEventEnums.HomeJingXuanSucc);
                            } else {
                                view.showError(homeTopRepoHnet.getCode());
                                EventLogger.logEnumPair(HEventEnums.HomeJingXuanError,
                                        StringDecoder.decode("", ""), "" + homeTopRepoHnet.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            // Logged with two decoded values, since there is no server code to
                            // report.
                            EventLogger.logEnumPair(HEventEnums.HomeJingXuanError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }

                    }
                });
        addSubscription(subscription);
    }


    /**
     * 加载首页完本
     */
    public void loadWanBen(int gender, int page) {
        // Requests the completed-books section via getSubCategories. The result is a list of
        // sub-category entries, sent to showSubCategoryList as the whole response.
        Subscription subscription = apiService.getSubCategories(ApiPaths.WAN_BEN, gender, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HSubCategoryBean>>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            // As in the other sections, loading is hidden on completion rather
                            // than in onNext.
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.HomeWanBenError);
                    }

                    @Override
                    public void onNext(HNet<List<HSubCategoryBean>> listHomeRepo) {
                        if (listHomeRepo != null && view != null) {
                            if (listHomeRepo.getCode() == IntentKeys.SUCCESS) {

                                // The whole response wrapper is passed, as with showTopData, while
                                // several other presenters pass only getData().
                                view.showSubCategoryList(listHomeRepo, gender, page == 1);
                                EventLogger.logEnumEvent(HEventEnums.HomeWanBenSucc);
                            } else {
                                // The server's code is shown to the view and also logged as the
                                // event value.
                                view.showError(listHomeRepo.getCode());
                                EventLogger.logEnumPair(HEventEnums.HomeWanBenError,
                                        StringDecoder.decode("", ""),
                                        "" + listHomeRepo.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.HomeWanBenError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }

                    }
                });
        addSubscription(subscription);
    }
}
