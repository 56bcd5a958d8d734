/*
 * Loads the home header data for a given gender and hands it to HomeHeaderView, running the
 * request on the IO scheduler and delivering the result on the main thread. Success shows the
 * header, hides loading and logs a success event. A server error code or a null result shows an
 * error and logs a failure event, and transport failures go to the base handleError.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.homeData.HHomeHeaderData;
import com.cymelix.kika.utils.HEventEnums;

import javax.inject.Inject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import codec.StringDecoder;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import app.support.LogUtils;
import app.view.HomeHeaderView;

public class HomePresenter2 extends BasePresenter<HomeHeaderView> {

    private ApiService api;

    @Inject
    public HomePresenter2(ApiService api) {
        this.api = api;
    }

    /**
     * gender is both sent with the request and passed back to showHomeHeader, so the view knows
     * which variant the data belongs to.
     */
    public void loadHomeData(final int gender) {
        addSubscription(api.getHomeHeader(ApiPaths.HOME_HEADER, gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HHomeHeaderData>>() {
                    // Loading is hidden only in the success branch, so completion has nothing to
                    // do.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e.toString());
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.HomeDataError);
                    }

                    @Override
                    public void onNext(HNet<HHomeHeaderData> result) {
                        // A non-null result with a detached view also lands in the else branch, so
                        // it is logged as a failure event without touching the view.
                        if (result != null
                                && view != null) {
                            if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showHomeHeader(result.getData(), gender);
                                view.hideLoading();
                                EventLogger.logEnumEvent(HEventEnums.HomeDataSucc);

                            } else {
                                view.showError(result.getCode());
                                EventLogger.logEnumPair(HEventEnums.HomeDataError, StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.HomeDataError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                        }
                    }
                }));
    }
}
