/*
 * Loads a book's details and its comment pages, adds the book to the shelf for a logged-in user,
 * and likes or unlikes a comment, each as one request through the injected ApiService. Every
 * request runs on the IO scheduler and delivers its callbacks on the Android main thread. Each
 * registers its subscription with the base class, so detaching the view cancels it. The first
 * three methods share one shape: a success code updates the view and hides loading, and any other
 * outcome shows an error and logs an event.
 */
package app.presenter;

import app.image.UserManager2;
import app.support.EventLogger;
import app.support.LogUtils;
import app.view.BookDetailView;
import codec.StringDecoder;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HCommentListBean;
import com.cymelix.kika.bean.bookDetail.HDataBean;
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
 * 书籍详情页面的控制器
 */
public class BookDetailPresenter extends BasePresenter<BookDetailView> {

    private ApiService apiService;

    /**
     * Built by the injector with the shared ApiService; the view is attached later through
     * onSuccess.
     */
    @Inject
    public BookDetailPresenter(ApiService apiService) {
        this.apiService = apiService;
    }


    /**
     * Fetches the detail for bookid. A transport error shows error 2008 and logs through
     * handleError. A response whose code is not IntentKeys.SUCCESS also shows 2008 and logs that
     * code, so the view gets the same error number in both cases.
     */
    public void loadBookDetail(String bookid) {
        Subscription subscription = apiService.getBookData(ApiPaths.BOOK_DETAIL, bookid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HDataBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(2008);
                        }
                        handleError(e, HEventEnums.openDetailError);
                    }

                    @Override
                    public void onNext(HNet<HDataBean> hBookBeanRepo) {
                        // A missing response and a detached view both fall to the else branch.
                        // There the error event is still logged even when only the view is
                        // missing.
                        if (hBookBeanRepo != null && view != null) {
                            if (hBookBeanRepo.getCode() == IntentKeys.SUCCESS) {
                                view.showBookData(hBookBeanRepo);
                                // Loading is hidden here only on success; no error path in this
                                // method calls hideLoading.
                                view.hideLoading();
                            } else {
                                view.showError(2008);
                                EventLogger.logEnumPair(HEventEnums.openDetailError,
                                        StringDecoder.decode("", ""), "" + hBookBeanRepo.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(2008);
                            }
                            EventLogger.logEnumPair(HEventEnums.openDetailError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));

                        }

                    }
                });
        // Registering lets onFailure cancel this request if the view is detached before it
        // returns.
        addSubscription(subscription);
    }


    /**
     * Fetches one page of comments with the given sort, page and limit. page and isLoadMore are
     * passed back to showComments unchanged, so the view decides how to merge the page. Unlike
     * loadBookDetail, a non-success code is shown as the server's own code, while transport errors
     * and missing responses show 1002.
     */
    public void loadComments(String bookid, int sort, int page, int limit, boolean isLoadMore) {
        Subscription subscription = apiService.getCommentList(ApiPaths.COMMENT_LIST, bookid, sort, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HCommentListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(1002);
                        }
                        handleError(e, HEventEnums.CommentListError);
                    }

                    @Override
                    public void onNext(HNet<HCommentListBean> listRepo) {

                        if (listRepo != null && view != null) {
                            if (listRepo.getCode() == IntentKeys.SUCCESS) {
                                view.showComments(listRepo.getData(), page, isLoadMore);
                                view.hideLoading();
                            } else {
                                view.showError(listRepo.getCode());
                                EventLogger.logEnumPair(HEventEnums.CommentListError,
                                        StringDecoder.decode("", ""), "" + listRepo.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(1002);
                            }
                            EventLogger.logEnumPair(HEventEnums.CommentListError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 加入书架
     */
    public void addToShelf(String bookid) {
        // Returns without a request or any view callback when no user is logged in, so the caller
        // gets no feedback in that case.
        if (!UserManager2.getInstance().isLoggedIn()) {
            return;
        }
        // On success the whole response goes to showAddedToShelf. Transport failures and missing
        // responses show error 0, and any other server code is shown as is.
        Subscription subscription = apiService.addBooksToShelf(ApiPaths.ADD_TO_SHELF, bookid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.AddShelfError);

                    }

                    @Override
                    public void onNext(HNet result) {
                        if (result != null && view != null) {
                            if (result.getCode() == IntentKeys.SUCCESS) {
                                view.showAddedToShelf(result);
                                view.hideLoading();
                            } else {
                                view.showError(result.getCode());
                                EventLogger.logEnumPair(HEventEnums.AddShelfError,
                                        StringDecoder.decode("", ""), "" + result.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.AddShelfError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));

                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Sends a like for comment id bid. The subscriber's handlers do nothing, so the view is not
     * told of success or failure.
     */
    public void likeComment(long bid) {
        Subscription subscription = apiService.likeComment(ApiPaths.LIKE_COMMENT, bid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successRepo -> {
                }, throwable -> {
                });
        addSubscription(subscription);
    }

    /**
     * Mirror of likeComment for removing a like, with the same empty handlers.
     */
    public void unlikeComment(long bid) {
        Subscription subscription = apiService.unlikeComment(ApiPaths.UNLIKE_COMMENT, bid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successRepo -> {
                }, throwable -> {
                });
        addSubscription(subscription);
    }


}
