/*
 * Loads one page of home-screen tags for a gender as a single request on the IO scheduler.
 * Callbacks are delivered on the main thread, and the subscription is registered so detaching the
 * view cancels it.
 */
package app.presenter;

import app.support.EventLogger;
import app.support.LogUtils;
import app.view.TagListView;
import codec.StringDecoder;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HTagListBean;
import com.cymelix.kika.utils.HEventEnums;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * 首页 标签
 *
 */


public class TagsPresenter extends BasePresenter<TagListView> {


    private ApiService apiService;

    @Inject
    public TagsPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * A success code shows the tag data with page == 1 as the first-page flag and logs a success
     * event. Any other code is shown and logged as is, and transport errors or missing responses
     * show 0.
     */
    public void loadTags(String gender, int page) {
        Subscription subscription = apiService.getTagList(ApiPaths.TAG_LIST, gender, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HTagListBean>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted is not called after onError, so hideLoading follows only a
                        // stream that ended normally, whatever code the response carried.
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
                        handleError(e, HEventEnums.HomeTagsError);
                    }

                    @Override
                    public void onNext(HNet<HTagListBean> hTagListBeanHNet) {
                        // A present response with a detached view also comes here, and the error
                        // event is still logged.
                        if (hTagListBeanHNet != null && view != null) {
                            if (hTagListBeanHNet.getCode() == IntentKeys.SUCCESS) {
                                view.showTagList(hTagListBeanHNet.getData(), page == 1);
                                EventLogger.logEnumEvent(HEventEnums.HomeTagsSucc);
                            } else {
                                view.showError(hTagListBeanHNet.getCode());
                                EventLogger.logEnumPair(HEventEnums.HomeTagsError,
                                        StringDecoder.decode("", ""), "" + hTagListBeanHNet.getCode());
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            // With no server code available, the event pairs two decoded values
                            // instead.
                            EventLogger.logEnumPair(HEventEnums.HomeTagsError,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                        }
                    }
                });
        addSubscription(subscription);
    }
}
