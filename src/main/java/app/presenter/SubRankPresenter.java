/*
 * Loads a ranking list of sub-category entries for a gender and hands it to a refreshable view.
 * The request path is built by formatting ApiPaths.SUB_RANK with gender using a decoded format
 * string. The second argument is an int read from PrefsManager under a decoded key. The request
 * runs on the IO scheduler, reports on the main thread, and is registered so detaching the view
 * cancels it.
 */
package app.presenter;

import app.support.EventLogger;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.view.SubCategoryRefreshView;
import codec.StringDecoder;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.utils.HEventEnums;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SubRankPresenter extends BasePresenter<SubCategoryRefreshView> {

    private ApiService apiService;

    @Inject
    public SubRankPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * page is not part of the request; it only sets the flag given to showSubCategoryRefresh.
     * Example: because the test is page <= 1, page 0 or 1 gives true and page 2 gives false.
     */
    public void loadSubRank(String gender, String major, int page) {
        Subscription subscription = apiService.getSubCategoriesByGender(String.format(StringDecoder.decode("", ""), ApiPaths.SUB_RANK, gender), PrefsManager.getInstance().getInt(StringDecoder.decode("", "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HSubCategoryBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Loading is hidden when the stream completes, which RxJava skips after
                        // onError.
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
                        handleError(e, HEventEnums.HomeSubRankError);
                    }

                    @Override
                    public void onNext(HNet<List<HSubCategoryBean>> listHomeRepo) {
                        // A missing response or a detached view leads to the else branch, where
                        // the error event is logged regardless.
                        if (listHomeRepo != null && view != null) {
                            if (listHomeRepo.getCode() == IntentKeys.SUCCESS) {
                                view.showSubCategoryRefresh(listHomeRepo, page <= 1);
                                EventLogger.logEnumEvent(HEventEnums.HomeSubRankSucc);
                            } else {
                                // A non-success code goes to showError as is; transport errors and
                                // missing responses use 0.
                                view.showError(listHomeRepo.getCode());
                                EventLogger.logEnumPair(HEventEnums.HomeSubRankError,
                                        StringDecoder.decode("", ""),
                                        "" + listHomeRepo.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.HomeSubRankError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }

                    }
                });
        addSubscription(subscription);
    }
}
