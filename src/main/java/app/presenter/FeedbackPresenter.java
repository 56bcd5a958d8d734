/*
 * Posts the user's feedback text to the server and tells an EmptyView whether it was sent. When a
 * response arrives, it is recorded as an analytics event: SendFeedbackSuc on success, or
 * SendFeedbackError with the server code or a fixed value otherwise. Exceptions go to handleError
 * under SendFeedbackError after the view is told. The request runs on the io scheduler and
 * callbacks arrive on the main thread.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.utils.HEventEnums;

import javax.inject.Inject;

import app.support.EventLogger;
import app.view.EmptyView;
import codec.StringDecoder;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FeedbackPresenter extends BasePresenter<EmptyView> {

    private ApiService api;

    @Inject
    public FeedbackPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * The suggestion is sent as given, with no trimming or empty check before the request.
     */
    public void sendFeedback(String suggestion) {
        addSubscription(api.postFeedback(ApiPaths.FEEDBACK, suggestion).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Code 0 marks a failure that has no server response.
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.SendFeedbackError);
                    }

                    @Override
                    public void onNext(HNet net) {
                        if (net != null && view != null) {
                            if (net.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showFeedbackSent();
                                view.hideLoading();
                                EventLogger.logEnumEvent(HEventEnums.SendFeedbackSuc);
                            } else {
                                view.showError(net.getCode());
                                // Appending "" turns the int code into a String for the event
                                // value.
                                EventLogger.logEnumPair(HEventEnums.SendFeedbackError, StringDecoder.decode("", ""), net.getCode() + "");
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            // This event is logged whether or not a view is attached, because it
                            // sits outside the null check above.
                            EventLogger.logEnumPair(HEventEnums.SendFeedbackError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }
}
