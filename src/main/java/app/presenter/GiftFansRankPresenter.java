/*
 * Loads one page of a book's gift fans ranking and passes the list to a GiftRankView, along with a
 * flag that says whether it is the first page. Failures show code 0 or the server code on the view
 * and are logged under GiftsFansListError. Exceptions are recorded through handleError and bad
 * responses through EventLogger. Network work runs on the io scheduler and results are observed on
 * the main thread.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HGiftFansRankItemBean;
import com.cymelix.kika.utils.HEventEnums;

import java.util.List;

import javax.inject.Inject;

import app.support.EventLogger;
import app.support.LogUtils;
import app.view.GiftRankView;
import codec.StringDecoder;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class GiftFansRankPresenter extends BasePresenter<GiftRankView> {

    private final ApiService api;

    @Inject
    public GiftFansRankPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * The subscriber captures page, so the first-page flag comes from the page that was requested
     * and not from anything in the response.
     */
    public void loadGiftFansRank(String bookId, int page) {
        addSubscription(api.getGiftFansRank(ApiPaths.GIFT_FANS_RANK, bookId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HGiftFansRankItemBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception text is logged before the view is told, so it is recorded
                        // even when no view is attached.
                        LogUtils.logVerbose(e.toString());
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.GiftsFansListError);
                    }

                    @Override
                    public void onNext(HNet<List<HGiftFansRankItemBean>> net) {
                        if (net != null && view != null) {
                            if (net.getCode() == IntentKeys.SUCCESS_CODE) {
                                // For page 1 the second argument is true, and for page 2 or later
                                // it is false. The list from getData is not checked here.
                                view.showGiftRank(net.getData(), page == 1);
                                view.hideLoading();
                            } else {
                                view.showError(net.getCode());
                                EventLogger.logEnumPair(HEventEnums.GiftsFansListError, StringDecoder.decode("", ""), String.valueOf(net.getCode()));
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            // With no server code available, a fixed value is logged in its place.
                            EventLogger.logEnumPair(HEventEnums.GiftsFansListError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }
}
