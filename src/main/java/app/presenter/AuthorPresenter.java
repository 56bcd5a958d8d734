/*
 * Drives the author screen: it loads an author by id and sends follow and unfollow requests. Each
 * request is an RxJava chain that runs on an IO thread and calls back into the attached AuthorView
 * on the main thread. The detail load reports failures through showAuthorError and the shared
 * handleError. Follow and unfollow only log transport errors and use showError for non-success
 * codes. Every chain goes through addSubscription, and every view call sits behind a null check on
 * view.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HAuthorBean;
import com.cymelix.kika.utils.HEventEnums;

import javax.inject.Inject;

import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import codec.StringDecoder;
import app.support.EventLogger;
import app.support.LogUtils;
import app.view.AuthorView;

public class AuthorPresenter extends BasePresenter<AuthorView> {
    private final ApiService apiService;

    @Inject
    public AuthorPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    // 通过ID 显示用户
    public void loadAuthorDetail(String authorId) {
        // A non-success code and a null result both end in showAuthorError, with 0 used where no
        // server code exists. hideLoading is reached only on success.
        addSubscription(apiService.getAuthor(ApiPaths.AUTHOR_DETAIL,authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HAuthorBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showAuthorError(0);
                        }
                        // handleError sits outside the view check, so it runs whether or not a
                        // view is attached.
                        handleError(e, HEventEnums.authorError);

                    }

                    @Override
                    public void onNext(HNet<HAuthorBean> result) {
                        if (result != null && view != null) {
                            if (result.getCode() == IntentKeys.CODE_SUCCESS) {
                                view.showAuthor(result.getData());
                                view.hideLoading();
                            } else {
                                view.showAuthorError(result.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showAuthorError(0);
                            }
                        }
                    }

                })
        );
    }

    //关注作者
    public void followAuthor(String authorId) {
        // The subscriber uses the raw HNet type and reads only its code, never its data.
        addSubscription(apiService.followAuthor(ApiPaths.FOLLOW_AUTHOR,authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only logged here. The view gets no error, and
                        // loading is not hidden.
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                    }

                    @Override
                    public void onNext(HNet result) {
                        // A null result or a detached view is ignored without any call. By
                        // contrast, loadAuthorDetail shows code 0 in that case.
                        if(result != null && view !=null){
                            if (result.getCode() == IntentKeys.CODE_SUCCESS){
                                view.showFollowed();
                                view.hideLoading();
                            } else {
                                view.showError(result.getCode());
                                // Non-success codes are also logged as an event pair under
                                // authorError, with the code turned into a string.
                                EventLogger.logEnumPair(HEventEnums.authorError,StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        }
                    }
                })
        );
    }

    //取消关注作者
    public void unfollowAuthor(String authorId) {
        // Works like followAuthor but against the unfollow path, with the same error handling and
        // showUnfollowed on success.
        addSubscription(apiService.unfollowAuthor(ApiPaths.UNFOLLOW_AUTHOR,authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                    }

                    @Override
                    public void onNext(HNet result) {
                        if(result != null && view !=null){
                            if (result.getCode() == IntentKeys.CODE_SUCCESS){
                                view.showUnfollowed();
                                view.hideLoading();
                            } else {
                                view.showError(result.getCode());
                                EventLogger.logEnumPair(HEventEnums.authorError,StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        }
                    }
                })
        );
    }

}
