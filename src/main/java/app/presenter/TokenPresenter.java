/*
 * Registers a device token with the server and uses the outcome to drive a DialogView. A success
 * code dismisses the dialog, while any other code or a request error shows it. Errors are logged
 * as a TokenError event with fixed values rather than the exception. The request runs on the io
 * scheduler and callbacks arrive on the main thread.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.utils.HEventEnums;

import javax.inject.Inject;

import app.support.EventLogger;
import app.view.DialogView;
import codec.StringDecoder;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class TokenPresenter extends BasePresenter<DialogView> {
    private ApiService api;

    @Inject
    public TokenPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * The token is passed to registerDevice as is, with no check before the request.
     */
    public void checkToken(String token) {
        addSubscription(api.registerDevice(ApiPaths.REGISTER_DEVICE, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The event is logged before the view check, so it is recorded even when
                        // no view is attached.
                        EventLogger.logEnumPair(HEventEnums.TokenError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        if (view != null) {
                            view.showDialog();
                        }
                    }

                    @Override
                    public void onNext(HNet net) {
                        // With no view attached, the response is dropped without any logging.
                        if (view == null) {
                            return;
                        }
                        // Any code other than SUCCESS_CODE is treated as a failure and shows the
                        // dialog.
                        if (net.getCode() == IntentKeys.SUCCESS_CODE) {
                            view.dismissDialog();
                        } else {
                            view.showDialog();
                        }
                    }
                }));
    }
}
