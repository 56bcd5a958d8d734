/*
 * Loads one page of subcategories for a main category id and passes the result to the attached
 * SubCategoryView on the main thread. The request runs on an IO thread and is handed to
 * addSubscription. Success, non-success codes and null results are each reported to the view and
 * to EventLogger under HomeSubPage events. Loading is hidden only when the stream completes.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.utils.HEventEnums;

import java.util.List;
import java.util.Locale;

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
import app.view.SubCategoryView;

public class SubCategoryPresenter extends BasePresenter<SubCategoryView> {
    private ApiService apiService;

    @Inject
    public SubCategoryPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void loadSubCategories(long mainCategoryId, final int page) {
        // The request path is built with String.format in the default locale, from a decoded
        // pattern, ApiPaths.CATEGORY_PATH and the category id. page is sent as a separate
        // argument.
        addSubscription(apiService.getSubCategoryList(
                String.format(Locale.getDefault(), StringDecoder.decode("", ""), ApiPaths.CATEGORY_PATH, mainCategoryId), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HSubCategoryBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Hiding loading waits for onCompleted, so after an error the loading
                        // state is left to showError and handleError.
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) view.showError(0);
                        // handleError runs outside the view check, reporting the error under
                        // HomeSubPageError even without a view.
                        handleError(e, HEventEnums.HomeSubPageError);
                    }

                    @Override
                    public void onNext(HNet<List<HSubCategoryBean>> result) {
                        if (result != null && view != null) {
                            if (result.getCode() == IntentKeys.CODE_SUCCESS) {
                                // The whole HNet wrapper is passed on, not just getData(),
                                // together with page==1 to mark the first page. For example, page
                                // 2 passes false.
                                view.showSubCategories(result, page==1);
                                EventLogger.logEnumEvent(HEventEnums.HomeSubPageSucc);
                            } else {
                                view.showError(result.getCode());
                                EventLogger.logEnumPair(HEventEnums.HomeSubPageError, StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        } else {
                            // A null wrapper or a detached view shows code 0 where possible. The
                            // error pair is still logged in either case.
                            if (view != null) view.showError(0);
                            EventLogger.logEnumPair(HEventEnums.HomeSubPageError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

}
