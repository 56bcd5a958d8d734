/*
 * Drives an OrderView through four independent server requests: batch content for a chapter, item
 * configuration, chapter detail, and a chapter purchase. Each public method builds a call on the
 * injected ApiService, runs it on the IO scheduler, delivers callbacks on the Android main thread,
 * and registers the subscription through the base presenter's addSubscription. Every response goes
 * through the same three-way check: a null result or detached view, an exact success code, or any
 * other code. Failures reach the view through showPayError and are recorded with EventLogger under
 * an event specific to that request. The methods share only the api field and the view held by
 * BasePresenter.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookOrder.HBatchContent;
import com.cymelix.kika.bean.bookOrder.HBatchOrderBean;
import com.cymelix.kika.bean.bookOrder.HItemConfigBean;
import com.cymelix.kika.bean.chapterDetail.HChapterDetail;
import com.cymelix.kika.utils.HEventEnums;

import javax.inject.Inject;

import constants.IntentKeys;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import codec.StringDecoder;
import app.view.OrderView;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class BatchPresenter extends BasePresenter<OrderView> {

    /**
     * Injected service whose methods return observables; all four requests in this class are built
     * from it.
     */
    private ApiService api;

    public static final String BATCH_KEY = StringDecoder.decode("", "");
    public static final String ITEM_KEY = StringDecoder.decode("", "");
    public static final String CHAPTER_KEY = StringDecoder.decode("", "");
    public static final String ORDER_KEY = StringDecoder.decode("", "");

    /**
     * The fully qualified class name serves as the tag for the Log.e calls in every onError
     * handler.
     */
    private static final String TAG = BatchPresenter.class.getName();

    /**
     * Created by the dependency injector, which supplies the ApiService used by all requests here.
     */
    @Inject
    public BatchPresenter(Context context, ApiService api) {
        this.api = api;
    }

    /**
     * Requests batch content for one numeric chapter id; on success the view receives the whole
     * HNet wrapper, not only its payload.
     */
    public void loadBatchConfig(long chapterId) {
        // subscribeOn moves the network work off the main thread, and observeOn brings onNext and
        // onError back to the main thread, so the view is only ever called from there.
        addSubscription(api
                .getBatchContent(ApiPaths.BATCH_CONTENT_PATH, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HBatchContent>>() {
                    @Override
                    public void onNext(HNet<HBatchContent> result) {
                        // The view may be detached by the time the response arrives, so a null
                        // view takes the same branch as a null result; the error event is logged
                        // in both cases, but showPayError runs only when a view exists.
                        if (result == null || view == null) {
                            if (view != null)
                                view.showPayError(StringDecoder.decode("", ""), 0);
                            EventLogger.logEnumPair(HEventEnums.BatchConfigError, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        } else if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                            // Only an exact match with IntentKeys.SUCCESS_CODE counts as success,
                            // and hideLoading is called only here; this class never calls it on
                            // the failure paths.
                            view.showBatchContent(result);
                            view.hideLoading();
                        }
                        else {
                            // Any other code is passed to the view unchanged and logged as text,
                            // for example a code of 500 becomes the value "500".
                            view.showPayError(StringDecoder.decode("", ""), result.getCode());
                            EventLogger.logEnumPair(HEventEnums.BatchConfigError, StringDecoder.decode("", ""),
                                    "" + result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures arrive here instead of onNext; the view
                        // gets code 0, the same code as the null-result branch, and the throwable
                        // goes to the base presenter's handleError with this request's event.
                        Log.e(TAG, StringDecoder.decode("", "") + e);
                        if (view != null)
                            view.showPayError(StringDecoder.decode("", ""), 0);
                        handleError(e, HEventEnums.BatchConfigError);

                    }

                    // Left empty because every view update already happens in onNext or onError.
                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * Loads item configuration for a key and id pair using the same flow as batch content, with
     * showItemConfig on success and BatchItemConfigError for every failure.
     */
    public void loadItemConfig(String key, String id) {
        addSubscription(api
                .getItemConfig(ApiPaths.ITEM_CONFIG_PATH, key, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HItemConfigBean>>() {
                    @Override
                    public void onNext(HNet<HItemConfigBean> result) {
                        // A missing view or null body is handled the same way here: log always,
                        // show an error only if a view is attached.
                        if (result == null || view == null) {
                            if (view != null)
                                view.showPayError(StringDecoder.decode("", ""), 0);
                            EventLogger.logEnumPair(HEventEnums.BatchItemConfigError, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        } else if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                            view.showItemConfig(result);
                            view.hideLoading();
                        }
                        else {
                            view.showPayError(StringDecoder.decode("", ""), result.getCode());
                            EventLogger.logEnumPair(HEventEnums.BatchItemConfigError, StringDecoder.decode("", ""),
                                    "" + result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failure: code 0 to the view, then handleError with
                        // the item-config event.
                        Log.e(TAG, StringDecoder.decode("", "") + e);
                        if (view != null)
                            view.showPayError(StringDecoder.decode("", ""), 0);
                        handleError(e, HEventEnums.BatchItemConfigError);

                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * Takes the chapter id as a String, unlike loadBatchConfig which takes a long; success goes to
     * showChapterContent and failures log batchChapterError.
     */
    public void loadChapterDetail(String chapterId) {
        addSubscription(api
                .getChapterDetail(ApiPaths.CHAPTER_DETAIL_PATH, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HChapterDetail>>() {
                    @Override
                    public void onNext(HNet<HChapterDetail> result) {
                        if (result == null || view == null) {
                            if (view != null) {
                                view.showPayError(StringDecoder.decode("", ""), 0);
                            }
                            EventLogger.logEnumPair(HEventEnums.batchChapterError, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        } else if (result.getCode() == IntentKeys.SUCCESS_CODE) {

                            view.showChapterContent(result);
                            view.hideLoading();
                        }
                        else {
                            // Non-success codes reach the view unchanged so it can react to the
                            // specific server code.
                            view.showPayError(StringDecoder.decode("", ""), result.getCode());
                            EventLogger.logEnumPair(HEventEnums.batchChapterError, StringDecoder.decode("", ""),
                                    "" + result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same failure handling as the other requests, tagged with the
                        // chapter-detail event.
                        Log.e(TAG, StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showPayError(StringDecoder.decode("", ""), 0);
                        }
                        handleError(e, HEventEnums.batchChapterError);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }


    /**
     * Despite loading in its name, this places a purchase through buyChapter with the given key
     * and id.
     */
    public void loadBatchOrder(String key, String id) {
        addSubscription(api
                .buyChapter(ApiPaths.BUY_CHAPTER_PATH, key, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HBatchOrderBean>>() {
                    @Override
                    public void onNext(HNet<HBatchOrderBean> result) {
                        if (result == null || view == null) {
                            if (view != null)
                                view.showPayError(StringDecoder.decode("", ""), 0);
                            EventLogger.logEnumPair(HEventEnums.BatchOrderError, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        } else if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                            view.showBatchOrderResult(result);
                            view.hideLoading();
                            // The only success event in this class, logged after the view has been
                            // updated and loading hidden.
                            EventLogger.logEnumEvent(HEventEnums.BatchOrderSucc);
                        }
                        else {
                            view.showPayError(StringDecoder.decode("", ""), result.getCode());
                            // A rejected purchase is logged with its server code as text under
                            // BatchOrderError.
                            EventLogger.logEnumPair(HEventEnums.BatchOrderError, StringDecoder.decode("", ""),
                                    "" + result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A purchase request that fails in transport shows code 0 and is passed to
                        // handleError with the order event.
                        Log.e(TAG, StringDecoder.decode("", "") + e);
                        if (view != null)
                            view.showPayError(StringDecoder.decode("", ""), 0);
                        handleError(e, HEventEnums.BatchOrderError);

                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
