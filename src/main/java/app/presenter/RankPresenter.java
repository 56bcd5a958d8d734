/*
 * Feeds a RankView with the ranking categories and, page by page, the ranked items of one
 * category. Both requests run on the IO scheduler, handle results on the main thread, and register
 * through addSubscription. Unlike the other presenters, hideLoading is called from onCompleted, so
 * it runs after onNext for any response, including error codes and null bodies, but not after
 * onError, because an RxJava subscriber receives either onCompleted or onError, never both.
 * Failures use code 0 as the fallback.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HCategoryBean;
import com.cymelix.kika.bean.chartRank.HRankItemBean;
import com.cymelix.kika.utils.HEventEnums;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import constants.IntentKeys;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import app.support.LogUtils;
import codec.StringDecoder;
import app.view.RankView;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RankPresenter extends BasePresenter<RankView> {

    /**
     * Injected service used for both ranking requests.
     */
    private ApiService api;

    @Inject
    public RankPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * The path is formatted from a pattern with RANK_ITEM_PATH and the category id under the
     * default locale; page and completeState go as separate arguments, and page is final because
     * the anonymous subscriber reads it.
     */
    public void loadRankItems(final long categoryId, final int page, Integer completeState) {
        addSubscription(api
                .getRankItem(String.format(Locale.getDefault(), StringDecoder.decode("", ""),
                        ApiPaths.RANK_ITEM_PATH, categoryId), page, completeState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HRankItemBean>>() {
                    @Override
                    public void onNext(HNet<HRankItemBean> result) {
                        if (result == null || view == null) {
                            if (view != null)
                                view.showError(0);
                            EventLogger.logEnumPair(HEventEnums.HomeRankItemError, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        } else if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                            // The flag is true only for the first page: page 1 gives true, page 2
                            // or later gives false.
                            view.showRankItems(result, page == 1);
                            // Item success logs HomeClassSucc, while item failures log
                            // HomeRankItemError.
                            EventLogger.logEnumEvent(HEventEnums.HomeClassSucc);
                        }
                        else {
                            // Any non-success code is shown as-is and logged as text.
                            view.showError(result.getCode());
                            EventLogger.logEnumPair(HEventEnums.HomeRankItemError, StringDecoder.decode("", ""),
                                    "" + result.getCode());
                        }
                    }

                    // Runs after onNext once the stream completes, so loading is hidden even when
                    // onNext took an error branch.
                    @Override
                    public void onCompleted() {
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failure shows 0, the same code as a null body, then goes to
                        // handleError.
                        LogUtils.log(StringDecoder.decode("", "") + e);
                        if (view != null)
                            view.showError(0);
                        handleError(e, HEventEnums.HomeRankItemError);

                    }
                }));
    }

    /**
     * Loads the category list with no parameters; success shows categories and logs HomeRankSucc,
     * failures log HomeRankError.
     */
    public void loadCategories() {
        addSubscription(api
                .getCategories(ApiPaths.CATEGORIES_PATH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HCategoryBean>>>() {
                    @Override
                    public void onNext(HNet<List<HCategoryBean>> result) {
                        if (result == null || view == null) {
                            if (view != null)
                                view.showError(0);
                            EventLogger.logEnumPair(HEventEnums.HomeRankError, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        } else if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                            view.showRankCategories(result);
                            EventLogger.logEnumEvent(HEventEnums.HomeRankSucc);
                        }
                        else {
                            view.showError(result.getCode());
                            EventLogger.logEnumPair(HEventEnums.HomeRankError, StringDecoder.decode("", ""),
                                    "" + result.getCode());
                        }
                    }

                    // Hides loading for every completed response, whatever branch onNext took, if
                    // the view is still attached.
                    @Override
                    public void onCompleted() {
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request skips onCompleted, so loading is not hidden here; only
                        // code 0 is shown.
                        LogUtils.log(StringDecoder.decode("", "") + e);
                        if (view != null)
                            view.showError(0);
                        handleError(e, HEventEnums.HomeRankError);
                    }
                }));
    }
}
