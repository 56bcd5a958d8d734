/*
 * Base for presenters that hold a view of type T and the RxJava subscriptions of its requests.
 * onSuccess attaches the view. onFailure detaches it and unsubscribes every subscription added
 * through addSubscription, which is why subclass callbacks check view for null.
 */
package app.presenter;

import app.support.EventLogger;
import app.view.BaseView;
import app.view.Callback;
import codec.StringDecoder;
import com.cymelix.kika.network.support.ExceptionHandle;
import com.cymelix.kika.utils.HEventEnums;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T extends BaseView> implements Callback<T> {

    protected CompositeSubscription subscriptions;
    protected T view;

    /**
     * 解除视图并取消所有订阅
     */
    @Override
    public void onFailure() {
        this.view = null;
        clearSubscriptions();
    }

    @Override
    public void onSuccess(T data) {
        this.view = data;
    }

    protected void addSubscription(Subscription s) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    public void handleError(Throwable e, HEventEnums event) {
        // The error is wrapped with the code 1000. The wrapper's code field, not the raw
        // throwable, is what gets logged with the event.
        ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(e, 1000);
        EventLogger.logEnumPair(event, StringDecoder.decode("", ""), "" + responeThrowable.code);
    }
}
