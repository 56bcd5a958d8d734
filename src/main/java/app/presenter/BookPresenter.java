/*
 * Runs three network requests for book-related screens: fetching a link for one book, loading a
 * home book list, and reporting install data with a token. Each method builds an observable from
 * the injected ApiService, runs it on the IO scheduler, delivers results on the Android main
 * thread, and registers the subscription through addSubscription from BasePresenter. Responses are
 * HNet wrappers whose code is compared with IntentKeys.SUCCESS_CODE. A match reaches the view's
 * success callback, and other codes go to showError. The inherited view field is checked for null
 * before each use, since the view may be gone when a result arrives.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.BookLinkBean;
import com.cymelix.kika.bean.homeData.HomeBook;
import com.cymelix.kika.utils.HEventEnums;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import codec.StringDecoder;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;
import app.support.AdNetworkChecker;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.view.BookLinkView;

public class BookPresenter extends BasePresenter<BookLinkView> {

    /**
     * The service that builds every request observable; it is set once by the injected
     * constructor.
     */
    private ApiService api;

    @Inject
    public BookPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * Requests a link for bookId using a stored user token. On success the whole HNet result goes
     * to the view and a success event is logged with bookId. Transport failures show error code 0
     * and are passed to handleError.
     */
    public void linkBook(final String bookId) {
        // Reads the token from PrefsManager under a decoded key and passes it straight to the
        // request; unlike uploadToken, no null replacement is done here.
        String token = PrefsManager.getInstance().getString(StringDecoder.decode("", ""));
        addSubscription(api.getBookLink(ApiPaths.BOOK_LINK, bookId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<BookLinkBean>>() {
                    // Loading is hidden only in the success branch of onNext, so completion has
                    // nothing to do.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        // handleError from BasePresenter receives the failure along with an event
                        // enum that identifies this request.
                        handleError(e, HEventEnums.aLinkBookError);
                    }

                    @Override
                    public void onNext(HNet<BookLinkBean> result) {
                        // All three conditions must hold for success. A null result or a detached
                        // view falls through both branches silently, while a non-success code with
                        // a view present shows that code.
                        if (result != null
                                && view != null
                                && result.getCode() == IntentKeys.SUCCESS_CODE) {
                            BookLinkBean linkBean = result.getData();
                            // The data is only logged here; showBookLink receives the full wrapper
                            // even when the data is null.
                            if (linkBean != null) {
                                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""),
                                        StringDecoder.decode("", "") + linkBean.getBookTitle());
                            } else {
                                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                            view.showBookLink(result);
                            view.hideLoading();
                            // The success event pairs a decoded key with the requested bookId,
                            // which the subscriber captures through the final parameter.
                            EventLogger.logEnumPair(HEventEnums.aLinkBookSucc, StringDecoder.decode("", ""), bookId);

                        } else if (result != null && view != null) {
                            view.showError(result.getCode());
                        }
                    }
                }));
    }
    /**
     * Fetches the home book list. Unlike linkBook, loading is hidden in onCompleted, so it is
     * hidden after a success or a bad code alike, but not after onError.
     */
    public void loadHomeBooks() {


        addSubscription(api.getHomeBooks(ApiPaths.HOME_BOOKS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HomeBook>>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(e.toString());
                        if (view != null) {
                            view.showError(0);
                        }
                        // Failures of this request are reported under the OpenSearchError event
                        // enum.
                        handleError(e, HEventEnums.OpenSearchError);

                    }

                    @Override
                    public void onNext(HNet<List<HomeBook>> result) {
                        if (result != null
                                && view != null) {
                            if (result.getCode() == IntentKeys.SUCCESS_CODE) {//请求成功
                                view.showHomeBooks(result.getData());

                            } else {
                                view.showError(result.getCode());
                            }
                        } else {
                            // Reached for a null result or a missing view; the generic code 0 is
                            // shown only if the view still exists.
                            if (view != null) {
                                view.showError(0);
                            }

                        }
                    }
                }));
    }

    /**
     * Reports install data: appId, the stored user token, the first install time from
     * AdNetworkChecker, the given token and a stored device id.
     */
    public void uploadToken(String appId, String token) {

        String userToken = PrefsManager.getInstance().getString(StringDecoder.decode("", ""));
        String device_id = PrefsManager.getInstance().getString(StringDecoder.decode("", ""));
        // A missing user token is sent as an empty string so the request always carries a value;
        // device_id gets no such replacement.
        if (userToken == null) {
            userToken = "";
        }
        addSubscription(api.reportInstall(ApiPaths.UPLOAD_TOKEN, appId, userToken, AdNetworkChecker.getFirstInstallTime(), token, device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e, HEventEnums.TokenError);
                    }

                    @Override
                    public void onNext(HNet result) {
                        // Any non-success code clears a stored preference under a decoded key by
                        // writing an empty string. A success leaves that preference alone, and the
                        // view is never touched.
                        if (result.getCode() != IntentKeys.SUCCESS_CODE) {
                            PrefsManager.getInstance().putString(StringDecoder.decode("", ""), "");
                        }

                    }
                }));

    }
}
