/*
 * Loads one book series by id from ApiService on an IO thread and passes it to the attached
 * BookSeriesView on the main thread. The chain is handed to addSubscription, and every view call
 * checks that a view is still attached.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HBookSeries;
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
import app.view.BookSeriesView;

public class BookSeriesPresenter extends BasePresenter<BookSeriesView> {
    private ApiService apiService;

    @Inject
    public BookSeriesPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * seriesId is passed unchanged with ApiPaths.BOOK_SERIES. The result arrives either as
     * showBookSeries plus hideLoading, or as showError.
     */
    public void loadBookSeries(String seriesId){
        addSubscription(apiService.getBookSeries(ApiPaths.BOOK_SERIES, seriesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HBookSeries>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e.toString());
                        if (view != null) view.showError(0);
                        // A transport error shows code 0, then handleError reports it under
                        // normalListError, whether or not a view is attached.
                        handleError(e, HEventEnums.normalListError);
                    }

                    @Override
                    public void onNext(HNet<HBookSeries> hBookSeriesHNet) {
                        if (hBookSeriesHNet != null && view != null){
                            // A non-success server code is passed to showError as is, and loading
                            // is left visible.
                            if (hBookSeriesHNet.getCode() == IntentKeys.CODE_SUCCESS){
                                view.showBookSeries(hBookSeriesHNet.getData());
                                view.hideLoading();
                            } else {
                                view.showError(hBookSeriesHNet.getCode());
                            }
                        } else {
                            // A null wrapper is shown as code 0, the same code as a transport
                            // error.
                            if (view != null) view.showError(0);
                        }
                    }
                })
        );
    }
}
