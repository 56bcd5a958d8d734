/*
 * Asks the server whether a newer app version exists and passes the returned update info to an
 * AppUpdateView. Failures are never shown to the view. They are only recorded under
 * appUpdateInfoError, through handleError for exceptions or EventLogger for bad responses. The
 * request runs on the io scheduler and results are observed on the main thread.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HAppUpdateInfoBean;
import com.cymelix.kika.utils.HEventEnums;

import javax.inject.Inject;

import app.support.EventLogger;
import app.support.LogUtils;
import app.view.AppUpdateView;
import codec.StringDecoder;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AppUpdatePresenter extends BasePresenter<AppUpdateView> {

    private final ApiService api;

    @Inject
    public AppUpdatePresenter(ApiService api) {
        this.api = api;
    }

    public void checkAppUpdate() {
        addSubscription(api.getAppUpdate(ApiPaths.APP_UPDATE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HAppUpdateInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception text is logged at verbose level before handleError records
                        // it against appUpdateInfoError.
                        LogUtils.logVerbose(e.toString());
                        handleError(e, HEventEnums.appUpdateInfoError);
                    }

                    @Override
                    public void onNext(HNet<HAppUpdateInfoBean> net) {
                        if (net != null && view != null) {
                            if (net.getCode() == IntentKeys.SUCCESS_CODE) {
                                // The payload from net.getData() is passed on as is, with no null
                                // check on it here.
                                view.showAppUpdate(net.getData());
                            } else {
                                // A non-success code is logged as the event value in string form.
                                // For example, a code of 500 is sent as "500".
                                EventLogger.logEnumPair(HEventEnums.appUpdateInfoError, StringDecoder.decode("", ""), String.valueOf(net.getCode()));
                            }
                        } else {
                            // Reached when the response is null or the view is detached, so a
                            // fixed value is logged in place of a code.
                            EventLogger.logEnumPair(HEventEnums.appUpdateInfoError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }
}
