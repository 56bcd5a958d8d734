/*
 * Fetches one page of the author list from ApiService on an IO thread and delivers it to the
 * attached AuthorListView on the Android main thread. The chain is handed to addSubscription from
 * BasePresenter. Every callback checks view for null, because no view may be attached when the
 * response arrives.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HAuthorListBean;
import com.cymelix.kika.utils.HEventEnums;

import javax.inject.Inject;

import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import codec.StringDecoder;
import app.support.LogUtils;
import app.view.AuthorListView;

public class AuthorListPresenter extends BasePresenter<AuthorListView> {
    private final ApiService apiService;

    @Inject
    public AuthorListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The view is told whether this is the first page through page==1. For example, page 1 passes
     * true and page 3 passes false.
     */
    public void loadAuthorList(final int page) {
        addSubscription(apiService.listAuthors(ApiPaths.AUTHOR_LIST,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HAuthorListBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        // A transport failure shows error code 0 first, then the shared
                        // handleError is called under authorError.
                        if (view != null) view.showError(0);
                        handleError(e, HEventEnums.authorError);
                    }

                    @Override
                    public void onNext(HNet<HAuthorListBean> result) {
                        if (result != null && view != null) {
                            // Only the success code reaches showAuthorList and hideLoading. Any
                            // other server code goes to showError, and loading is not hidden here.
                            if (result.getCode() == IntentKeys.CODE_SUCCESS) {
                                view.showAuthorList(result.getData(),page==1);
                                view.hideLoading();
                            } else {
                                view.showError(result.getCode());
                            }
                        } else {
                            // A null response uses code 0, the same code as a transport error.
                            if (view != null) view.showError(0);
                        }
                    }
                })
        );
    }
}
