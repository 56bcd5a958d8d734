/*
 * Connects a PaymentView to two server calls: verifying an in-app purchase receipt and loading the
 * product list. Both run on the IO scheduler, handle results on the main thread, and register
 * through addSubscription. Failures reach the view as either the server's code or a fixed fallback
 * code specific to each request, and are logged under IAPBalanceError or ProductListError.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.payment.HBalanceBean;
import com.cymelix.kika.bean.payment.HProductsBean;
import com.cymelix.kika.utils.HEventEnums;

import javax.inject.Inject;

import constants.IntentKeys;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import app.support.LogUtils;
import codec.StringDecoder;
import app.view.PaymentView;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PaymentPresenter extends BasePresenter<PaymentView> {

    /**
     * Injected service used for both payment requests.
     */
    private ApiService api;

    @Inject
    public PaymentPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * Sends a receipt and id for server verification; RequestIAPBalance is logged before the
     * request is built, so it is recorded even when the call later fails.
     */
    public void verifyPurchase(String receipt, String id) {
        EventLogger.logEnumEvent(HEventEnums.RequestIAPBalance);
        addSubscription(api
                .verifyPurchase(ApiPaths.VERIFY_PURCHASE_PATH, receipt, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HBalanceBean>>() {
                    @Override
                    public void onNext(HNet<HBalanceBean> result) {
                        // A null body or detached view shows fallback code 1002 when a view
                        // exists, and always logs the error event.
                        if (result == null || view == null) {
                            if (view != null)
                                view.showError(1002);
                            EventLogger.logEnumPair(HEventEnums.IAPBalanceError, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        } else if (result.getCode() == IntentKeys.SUCCESS_CODE)
                            view.showBalance(result);
                        else if (result.getCode() == IntentKeys.PENDING_CODE || result.getCode() == IntentKeys.PROCESSING_CODE)
                            view.showBalanceRefresh(result);
                        else {
                            // Pending and processing codes are handled above as non-errors through
                            // showBalanceRefresh and log nothing, so only codes outside those and
                            // success reach this branch; no path in this method calls hideLoading.
                            view.showError(result.getCode());
                            EventLogger.logEnumPair(HEventEnums.IAPBalanceError, StringDecoder.decode("", ""),
                                    "" + result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failure uses LogUtils.log rather than Log.e, and shows the
                        // same 1002 fallback as a null body.
                        LogUtils.log(StringDecoder.decode("", "") + e);
                        if (view != null)
                            view.showError(1002);
                        handleError(e, HEventEnums.IAPBalanceError);

                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * Requests the product list, passing gpErrorFlag through to getProducts unchanged; the path
     * argument comes from StringDecoder rather than an ApiPaths constant.
     */
    public void loadProducts(Integer gpErrorFlag) {
        addSubscription(api
                .getProducts(StringDecoder.decode("", ""), gpErrorFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HProductsBean>>() {
                    @Override
                    public void onNext(HNet<HProductsBean> result) {
                        if (result == null || view == null) {
                            if (view != null) {
                                // Product loading uses fallback 1001, which keeps it distinct from
                                // the 1002 used by purchase verification.
                                view.showError(1001);
                            }
                            EventLogger.logEnumPair(HEventEnums.ProductListError, StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        } else if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                            // Loading is hidden only on success; error paths call showError alone.
                            view.showProducts(result);
                            view.hideLoading();
                        }
                        else {
                            view.showError(result.getCode());
                            EventLogger.logEnumPair(HEventEnums.ProductListError, StringDecoder.decode("", ""),
                                    "" + result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failure shows 1001 and passes the throwable with
                        // ProductListError to handleError.
                        LogUtils.log(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(1001);
                        }
                        handleError(e, HEventEnums.ProductListError);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
