/*
 * Drives a chapter-reading screen through a ChapterListView. It covers adding the book to the
 * shelf, loading the table of contents, loading chapter text and configuration, and ordering a
 * chapter. Each method sends one ApiService request on the IO scheduler, observes on the main
 * thread and registers the subscription with addSubscription. showChapter and showTable receive
 * the whole HNet only on success. showChapterConfig and showChapterOrder receive any non-null
 * response, so reading its code is left to the view. prefetchChapters fans out into
 * loadChapterDetail calls, and loadChapterOrder keeps a persistent flag in PrefsManager so one
 * analytics event fires only once.
 */
package app.presenter;

import constants.IntentKeys;
import app.image.UserManager2;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.PrefsManager;
import codec.StringDecoder;
import app.view.ChapterListView;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HChaptersBean;
import com.cymelix.kika.bean.bookDetail.HTableBean;
import com.cymelix.kika.bean.bookOrder.HChapterOrder;
import com.cymelix.kika.bean.chapterDetail.HChapterConfig;
import com.cymelix.kika.bean.chapterDetail.HChapterDetail;
import com.cymelix.kika.utils.HEventEnums;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ChapterPresenter extends BasePresenter<ChapterListView> {
    /** Set once the ChapterOrderUser event has been sent. */
    private static final String KEY_CHAPTER_ORDER_USER = "chapter_order_user";

    /**
     * Injected service shared by every request method in this presenter.
     */
    private ApiService api;

    @Inject
    public ChapterPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * Does nothing for a guest. On success the view gets only hideLoading from onCompleted. A
     * non-success code reaches showError with the server's code and an AddShelfError event.
     */
    public void addToShelf(String bookId) {
        if (!UserManager2.getInstance().isLoggedIn()) {
            return;
        }
        addSubscription(api.addBooksToShelf(ApiPaths.SHELF_PATH, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is logged, shown to the view as 0, then passed to
                        // handleError, in that order.
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.AddShelfError);
                    }

                    @Override
                    public void onNext(HNet hNet) {
                        // A non-null response with no view falls to the else branch and is logged
                        // as an AddShelfError, even when the request succeeded.
                        if (hNet != null && view != null) {
                            if (hNet.getCode() != IntentKeys.SUCCESS_CODE) {
                                view.showError(hNet.getCode());
                                EventLogger.logEnumPair(HEventEnums.AddShelfError, StringDecoder.decode("", ""), "" + hNet.getCode());
                            }
                        } else {
                            if (view != null)
                                view.showError(0);
                            EventLogger.logEnumPair(HEventEnums.AddShelfError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

    /**
     * prefetchChapters calls this once per chapter, so several of these requests can be in flight
     * together. Their callbacks may reach the view in any order.
     */
    public void loadChapterDetail(String chapterId) {
        addSubscription(api.getChapterDetail(ApiPaths.CHAPTER_DETAIL_PATH, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HChapterDetail>>() {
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
                        handleError(e, HEventEnums.ChapterDetailError);
                    }

                    @Override
                    public void onNext(HNet<HChapterDetail> hNet) {
                        if (hNet != null && view != null) {
                            if (hNet.getCode() == IntentKeys.SUCCESS_CODE) {
                                // The whole HNet is passed on, not just getData(), so the view
                                // gets the wrapper as well as the payload.
                                view.showChapter(hNet);
                            } else {
                                view.showError(hNet.getCode());
                                EventLogger.logEnumPair(HEventEnums.ChapterDetailError, StringDecoder.decode("", ""), "" + hNet.getCode());
                            }
                        } else {
                            if (view != null)
                                view.showError(0);
                            EventLogger.logEnumPair(HEventEnums.ChapterDetailError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

    /**
     * onCompleted is empty, so loading is hidden only on the success branch of onNext. Errors are
     * logged at debug level and tagged getBookTableError.
     */
    public void loadBookTable(String bookId) {
        addSubscription(api.getBookTable(ApiPaths.BOOK_TABLE_PATH, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HTableBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logDebug(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.getBookTableError);
                    }

                    @Override
                    public void onNext(HNet<HTableBean> hNet) {
                        if (hNet != null && view != null) {
                            if (hNet.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showTable(hNet);
                                view.hideLoading();
                            } else {
                                if (view != null)
                                    view.showError(hNet.getCode());
                                EventLogger.logEnumPair(HEventEnums.getBookTableError, StringDecoder.decode("", ""), "" + hNet.getCode());
                            }
                        } else {
                            if (view != null)
                                view.showError(0);
                            EventLogger.logEnumPair(HEventEnums.getBookTableError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

    /**
     * chapterIndex is not sent to the server. The subscriber captures it and hands it back with
     * the result, so the view gets the index it asked for even when calls overlap.
     */
    public void loadChapterConfig(String chapterId, int chapterIndex) {
        addSubscription(api.getChapterConfig(ApiPaths.CHAPTER_CONFIG_PATH, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HChapterConfig>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logDebug(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.ChapterConfigFail);
                    }

                    @Override
                    public void onNext(HNet<HChapterConfig> hNet) {
                        // There is no success-code check: any non-null response goes to the view,
                        // including a rejected one. Only a null response or missing view counts as
                        // failure here.
                        if (hNet != null && view != null) {
                            view.showChapterConfig(hNet, chapterIndex);
                        } else {
                            if (view != null)
                                view.showError(0);
                            EventLogger.logEnumPair(HEventEnums.ChapterConfigFail, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

    /**
     * Issues one loadChapterDetail call per list item, in list order, each with its own
     * subscription. Duplicate ids are requested again. An empty list sends nothing, and a null
     * list throws NullPointerException at size().
     */
    public void prefetchChapters(List<HChaptersBean> chapters) {
        for (int i = 0; i < chapters.size(); i++) {
            HChaptersBean item = chapters.get(i);
            // Logs each chapter's id and order before its request is started.
            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + item.getStringId() + StringDecoder.decode("", "") + item.getOrder());
            loadChapterDetail(item.getStringId());
        }
    }

    /**
     * Every non-null response reaches showChapterOrder, including failures, together with the
     * requested chapterIndex. On success, ChapterOrderSucc is logged every time, while
     * ChapterOrderUser is logged only once across runs.
     */
    public void loadChapterOrder(String chapterId, int chapterIndex) {
        addSubscription(api.orderChapter(ApiPaths.CHAPTER_ORDER_PATH, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HChapterOrder>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logDebug(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.ChapterOrderFail);
                    }

                    @Override
                    public void onNext(HNet<HChapterOrder> hNet) {
                        if (hNet != null && view != null) {
                            view.showChapterOrder(hNet, chapterIndex);
                            if (hNet.getCode() == IntentKeys.SUCCESS_CODE) {
                                EventLogger.logEnumEvent(HEventEnums.ChapterOrderSucc);
                                // the ChapterOrderUser event is sent only once, guarded by its own stored flag
                                if (!PrefsManager.getInstance().getBooleanOrDefault(KEY_CHAPTER_ORDER_USER, false)) {
                                    EventLogger.logEnumEvent(HEventEnums.ChapterOrderUser);
                                    // The flag is stored after the event is logged. If the process
                                    // stops between the two calls, the event can be sent again on
                                    // a later success.
                                    PrefsManager.getInstance().putBoolean(KEY_CHAPTER_ORDER_USER, true);
                                }
                            }
                        } else {
                            if (view != null)
                                view.showError(0);
                            // A null response or a missing view is logged as ChapterOrderFail,
                            // even if the server replied.
                            EventLogger.logEnumPair(HEventEnums.ChapterOrderFail, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }
}
