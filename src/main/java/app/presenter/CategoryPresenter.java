/*
 * Loads the category list for the home screen's category tab in one request, on the IO scheduler
 * with callbacks on the main thread. The subscription is registered so detaching the view cancels
 * it. categoryIndex is not sent to the server; it is handed back to showCategories along with the
 * data.
 */
package app.presenter;

import app.support.EventLogger;
import app.support.LogUtils;
import app.view.CategoryView;
import codec.StringDecoder;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HCategoryBean;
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

/**
 * Home -> 分类
 */
public class CategoryPresenter extends BasePresenter<CategoryView> {

    private ApiService apiService;

    @Inject
    public CategoryPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * On a success code the list is shown and a success event logged. A transport error or missing
     * response shows error 0, and any other code is shown to the view as is and logged.
     */
    public void loadCategories(int categoryIndex) {

        Subscription subscription = apiService.getCategories(ApiPaths.CATEGORY_LIST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HCategoryBean>>>() {
                    @Override
                    public void onCompleted() {
                        // RxJava calls onCompleted only after the stream ends without error. So
                        // hideLoading runs after onNext whatever code came back, but not after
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
                        handleError(e, HEventEnums.HomeClassError);
                    }

                    @Override
                    public void onNext(HNet<List<HCategoryBean>> listHomeRepo) {
                        // Also reached with a present response but a detached view; in that case
                        // the error event is still logged.
                        if (listHomeRepo != null && view != null) {
                            if (listHomeRepo.getCode() == IntentKeys.SUCCESS) {
                                view.showCategories(listHomeRepo.getData(), categoryIndex);
                                EventLogger.logEnumEvent(HEventEnums.HomeClassSucc);
                            } else {
                                view.showError(listHomeRepo.getCode());
                                EventLogger.logEnumPair(HEventEnums.HomeClassError,
                                        StringDecoder.decode("", ""),
                                        "" + listHomeRepo.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.HomeClassError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }

                    }
                });
        addSubscription(subscription);

    }
}
