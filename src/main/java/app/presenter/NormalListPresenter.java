/*
 * Loads a paged "more" list for a home-screen section type. The request path is built by
 * formatting ApiPaths.NORMAL_LIST and type with a decoded format string. The request runs on the
 * IO scheduler, reports on the main thread, and is registered so detaching the view cancels it.
 */
package app.presenter;

import app.support.EventLogger;
import app.support.LogUtils;
import app.view.HomeMoreView;
import codec.StringDecoder;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.homeData.HHomeMoreBean;
import com.cymelix.kika.utils.HEventEnums;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * 首页 -> 更多 列表
 */
public class NormalListPresenter extends BasePresenter<HomeMoreView> {

    private ApiService apiService;

    @Inject
    public NormalListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * On a success code the data is shown with page == 1 as the first-page flag, and loading is
     * hidden. Otherwise the view gets the server code, or 0 for transport errors and missing
     * responses, and an error event is logged.
     */
    public void loadNormalList(String type, int page) {
        Subscription subscription = apiService.getHomeMore(String.format(StringDecoder.decode("", ""), ApiPaths.NORMAL_LIST, type), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HHomeMoreBean>>() {
                    // onCompleted does nothing here, so hideLoading runs only in the success
                    // branch of onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e.toString());
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.normalListError);
                    }

                    @Override
                    public void onNext(HNet<HHomeMoreBean> homeRepo) {
                        // Also taken when the response is present but the view is detached; the
                        // event is logged anyway.
                        if (homeRepo != null && view != null) {
                            if (homeRepo.getCode() == IntentKeys.SUCCESS) {
                                view.showHomeMore(homeRepo.getData(), page == 1);
                                view.hideLoading();
                            } else {
                                view.showError(homeRepo.getCode());
                                EventLogger.logEnumPair(HEventEnums.normalListError,
                                        StringDecoder.decode("", ""), "" + homeRepo.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.normalListError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }

                    }
                });
        addSubscription(subscription);
    }
}
