/*
 * Sends one user-report request and shows its outcome on a ProgressView. The request runs on the
 * IO scheduler, and results arrive on the main thread. Success shows the action type echoed back
 * in the response data. A non-success code shows the server's code and message. Stream errors and
 * null responses show IntentKeys.REPORT_ERROR_CODE.
 */
package app.presenter;

import constants.IntentKeys;
import rx.android.schedulers.AndroidSchedulers;
import app.view.ProgressView;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HReportUserBean;
import com.cymelix.kika.utils.HEventEnums;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import javax.inject.Inject;

public class ReportPresenter extends BasePresenter<ProgressView> {
    private ApiService api;

    @Inject
    public ReportPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * The three arguments are forwarded unchanged. On success the action type shown comes from the
     * response data, not from the actionType parameter. Stream errors are passed to handleError
     * under the PostCmtError tag.
     */
    public void reportUserAction(int reportType, long itemId, int actionType) {
        addSubscription(api.reportUser(ApiPaths.REPORT_USER_PATH, reportType, itemId, actionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HReportUserBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.showError(IntentKeys.REPORT_ERROR_CODE);
                        handleError(e, HEventEnums.PostCmtError);
                    }

                    @Override
                    public void onNext(HNet<HReportUserBean> hNet) {
                        if (hNet != null && view != null) {
                            if (hNet.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showProgress(hNet.getData().getActionType());
                            } else {
                                view.showProgressMessage(hNet.getCode(), hNet.getMsg());
                            }
                        } else {
                            if (view != null)
                                view.showError(IntentKeys.REPORT_ERROR_CODE);
                        }
                    }
                }));
    }
}
