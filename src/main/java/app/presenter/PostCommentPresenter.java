/*
 * Submits a review for a book, with a rating and the comment text, as one request on the IO
 * scheduler whose callbacks run on the main thread. The subscription is registered so detaching
 * the view cancels it.
 */
package app.presenter;

import app.support.EventLogger;
import app.view.ErrorView;
import codec.StringDecoder;
import com.cymelix.kika.base.HNet;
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
 * 提交评论
 */
public class PostCommentPresenter extends BasePresenter<ErrorView> {

    private ApiService apiService;

    @Inject
    public PostCommentPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * On a success code the view is told the comment was posted, loading is hidden and a success
     * event is logged. A rejected post passes both the server's code and message to
     * showErrorMessage. Transport errors and missing responses show error 0.
     */
    public void postComment(String bookId, int rating, String newCmt) {

        Subscription subscription = apiService.submitBookReview(ApiPaths.POST_COMMENT, bookId, rating, newCmt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    // Nothing happens on completion; loading is hidden only after a successful
                    // post.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.PostCmtError);
                    }

                    @Override
                    public void onNext(HNet hNet) {
                        // A missing response and a detached view both go to the else branch, which
                        // logs the error event in either case.
                        if (hNet != null && view != null) {
                            if (hNet.getCode() == IntentKeys.SUCCESS) {
                                view.showCommentPosted();
                                view.hideLoading();
                                EventLogger.logEnumEvent(HEventEnums.PostCmtSucc);
                            } else {
                                view.showErrorMessage(hNet.getCode(), hNet.getMsg());
                                EventLogger.logEnumPair(HEventEnums.PostCmtError,
                                        StringDecoder.decode("", ""), "" + hNet.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.PostCmtError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
