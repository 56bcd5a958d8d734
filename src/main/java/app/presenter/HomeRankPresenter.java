/*
 * Fetches the list of home ranking charts and hands the whole response to a ChartView. Successes
 * are recorded as HomeRankSucc, and server-side failures as HomeRankError with the code.
 * Exceptions show code 0 on the view and then go to handleError. The loading indicator is hidden
 * only in onCompleted, which Rx never calls after onError, so a failed request does not reach
 * hideLoading here. Calls run on the io scheduler with results on the main thread.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.chartRank.HChartBean;
import com.cymelix.kika.utils.HEventEnums;

import java.util.List;

import javax.inject.Inject;

import app.support.EventLogger;
import app.support.LogUtils;
import app.view.ChartView;
import codec.StringDecoder;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class HomeRankPresenter extends BasePresenter<ChartView> {

    private ApiService api;

    @Inject
    public HomeRankPresenter(ApiService api) {
        this.api = api;
    }

    public void loadHomeRank() {
        addSubscription(api.getChartList(ApiPaths.CHART_LIST).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HChartBean>>>() {
                    @Override
                    public void onCompleted() {
                        // This runs after onNext whether the code was success or not, so the
                        // loading state is cleared for both cases.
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
                        handleError(e, HEventEnums.HomeRankError);
                    }

                    @Override
                    public void onNext(HNet<List<HChartBean>> net) {
                        if (net != null && view != null) {
                            if (net.getCode() == IntentKeys.SUCCESS_CODE) {
                                // The whole HNet wrapper is passed rather than getData(), so the
                                // view reads the chart list out of it itself.
                                view.showCharts(net);
                                EventLogger.logEnumEvent(HEventEnums.HomeRankSucc);
                            } else {
                                view.showError(net.getCode());
                                // Appending "" converts the int code into the String used as the
                                // event value.
                                EventLogger.logEnumPair(HEventEnums.HomeRankError, StringDecoder.decode("", ""), net.getCode() + "");
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            // Logged whether or not a view is attached, covering both a null
                            // response and a detached view.
                            EventLogger.logEnumPair(HEventEnums.HomeRankError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }
}
