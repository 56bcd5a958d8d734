/*
 * Fetches the signed-in user's balance and shows it through BalanceView, doing nothing when
 * UserManager2 reports no login. The request runs on the IO scheduler with results on the main
 * thread. Success also updates the user's VIP flag, and error codes or null results show an error
 * and log a MineError event.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.payment.HBalanceBean;
import com.cymelix.kika.utils.HEventEnums;

import javax.inject.Inject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import codec.StringDecoder;
import constants.IntentKeys;
import app.image.UserManager2;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import app.support.LogUtils;
import app.view.BalanceView;

public class MinePresenter extends BasePresenter<BalanceView> {

    private ApiService api;

    @Inject
    public MinePresenter(ApiService api) {
        this.api = api;
    }

    /**
     * Checks the login first, so a logged-out user triggers neither a request nor any view
     * callback.
     */
    public void loadBalance() {
        if (!UserManager2.getInstance().isLoggedIn()){
            return ;
        }
        addSubscription(api.getBalance(ApiPaths.BALANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HBalanceBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.MineError);
                    }

                    @Override
                    public void onNext(HNet<HBalanceBean> result) {
                        if (result != null
                                && view != null) {

                            if (result.getCode() == IntentKeys.SUCCESS_CODE) {//请求成功
                                // The VIP flag from the response goes to UserManager2 only when
                                // data exists, and it does so on each successful response.
                                if (result.getData() != null){
                                    UserManager2.getInstance().setFlagIfChanged(result.getData().isVip());
                                }
                                // The view receives the whole wrapper, not just the balance bean.
                                view.showBalance(result);
                                view.hideLoading();
                            } else {
                                view.showError(result.getCode());
                                EventLogger.logEnumPair(HEventEnums.MineError, StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        } else {
                            // Reached for a null result or a missing view. The error is shown only
                            // when a view exists, but the event is logged either way.
                            if (view != null) {
                                view.showError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.MineError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                        }
                    }
                }));
    }


}
