/*
 * Loads and changes book-detail data for a RebookView. Each of the three methods sends one
 * ApiService request on the IO scheduler, delivers the result on the Android main thread, and
 * passes the subscription to addSubscription. Callbacks check the inherited view for null before
 * touching it, so a result that arrives with no view attached is dropped or only logged. A
 * response succeeds only when its code equals IntentKeys.SUCCESS_CODE. Other codes and null
 * responses become showError calls, with a fixed or server-supplied code depending on the method.
 * The methods share no state besides api and view and can be called in any order.
 */
package app.presenter;

import constants.IntentKeys;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import app.support.LogUtils;
import codec.StringDecoder;
import app.view.RebookView;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HBookSeries;
import com.cymelix.kika.bean.bookDetail.HRebookList;
import com.cymelix.kika.utils.HEventEnums;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import javax.inject.Inject;

public class BookDetailPresenter2 extends BasePresenter<RebookView> {
    /**
     * Injected service that builds the request observable for every method here.
     */
    private ApiService api;

    @Inject
    public BookDetailPresenter2(ApiService api) {
        this.api = api;
    }

    /**
     * Every failure path shows the same fixed code 2010, whatever the cause, so the view cannot
     * tell a network error from a server rejection. Loading is hidden only on the success branch
     * of onNext, because onCompleted is empty.
     */
    public void loadRebookList(String bookId) {
        addSubscription(api.getRebookList(ApiPaths.REBOOK_LIST_PATH, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HRebookList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is updated before handleError is called, so the error screen
                        // appears even if handleError itself fails. The rebookListError tag links
                        // the failure to the same event used in onNext.
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e.toString());
                        if (view != null)
                            view.showError(2010);
                        handleError(e, HEventEnums.rebookListError);
                    }

                    @Override
                    public void onNext(HNet<HRebookList> hNet) {
                        // Both conditions are tested together. A non-null response that arrives
                        // with no view falls into the else branch and is still logged as a
                        // rebookListError event, even though data did come back.
                        if (hNet != null && view != null) {
                            if (hNet.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showRebookList(hNet.getData());
                                view.hideLoading();
                            } else {
                                view.showError(2010);
                                // The server code becomes a string by concatenation, so code 401
                                // is recorded as the event value "401".
                                EventLogger.logEnumPair(HEventEnums.rebookListError, StringDecoder.decode("", ""), "" + hNet.getCode());
                            }
                        } else {
                            if (view != null)
                                view.showError(2010);
                            EventLogger.logEnumPair(HEventEnums.rebookListError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

    /**
     * Unlike loadRebookList, a non-success response passes the server's own code to showError.
     * Stream errors and null responses use 0 instead. No event is logged for a bad code; only a
     * stream error reaches handleError, under normalListError.
     */
    public void loadBookSeries(String seriesId) {
        addSubscription(api.getBookSeries(ApiPaths.BOOK_SERIES_PATH, seriesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HBookSeries>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e.toString());
                        if (view != null)
                            view.showError(0);
                        handleError(e, HEventEnums.normalListError);
                    }

                    @Override
                    public void onNext(HNet<HBookSeries> hNet) {
                        if (hNet != null && view != null) {
                            if (hNet.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showSeries(hNet.getData());
                                view.hideLoading();
                            } else {
                                // No analytics event is recorded on this branch. The code reaches
                                // only the view.
                                view.showError(hNet.getCode());
                            }
                        } else {
                            if (view != null)
                                view.showError(0);
                        }
                    }
                }));
    }

    /**
     * On success the view is told to show an empty series and hide loading. Stream errors show
     * IntentKeys.NETWORK_ERROR_CODE and are only logged verbosely, with no handleError call. A
     * null response shows 0, and a non-success response shows the server code.
     */
    public void removeFromShelf(String bookId) {
        addSubscription(api.removeFromShelf(ApiPaths.REMOVE_SHELF_PATH, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e.toString());
                        if (view != null)
                            view.showError(IntentKeys.NETWORK_ERROR_CODE);
                    }

                    @Override
                    public void onNext(HNet hNet) {
                        if (hNet != null && view != null) {
                            if (hNet.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showSeriesEmpty();
                                view.hideLoading();
                            } else {
                                view.showError(hNet.getCode());
                            }
                        } else {
                            if (view != null)
                                view.showError(0);
                        }
                    }
                }));
    }
}
