/*
 * Sends a request to clear the current user's data and reports the outcome to a RetryView. The
 * request runs on the Rx io scheduler and its callbacks are delivered on the Android main thread,
 * so every view method is called on the UI thread. The view may be detached while the request is
 * in flight, so each view call is guarded by a null check.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;

import javax.inject.Inject;

import app.support.LogUtils;
import app.view.RetryView;
import codec.StringDecoder;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AccountPresenter extends BasePresenter<RetryView> {

    private static final String TAG = StringDecoder.decode("", "");
    private final ApiService api;

    @Inject
    public AccountPresenter(ApiService api) {
        this.api = api;
    }

    public void clearUserData() {
        addSubscription(api.clearUserData(ApiPaths.CLEAR_USER_DATA)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure carries no server code, so 0 is passed to
                        // showError as the failure code.
                        LogUtils.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                    }

                    @Override
                    public void onNext(HNet<Object> net) {
                        if (net != null && view != null) {
                            // Only SUCCESS_CODE counts as success and any other code is passed to
                            // showError unchanged. hideLoading is called only on this success
                            // branch.
                            if (net.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showUserDataCleared();
                                view.hideLoading();
                            } else {
                                view.showError(net.getCode());
                            }
                        } else {
                            // A null response lands here as well as a detached view, and the null
                            // response is reported like a transport failure, with code 0.
                            if (view != null) {
                                view.showError(0);
                            }
                        }
                    }
                }));
    }
}
