/*
 * Loads one page of a home tab's modules and offers a helper that turns layout beans into list
 * items. loadHomeTab builds the request URL from a decoded format string, ApiPaths.HOME_TAB and
 * the tab id, then shows the modules with flags for the first page and for whether more pages
 * exist. No failure shows an error; each one only calls setHomeRefreshing with whether page 1 was
 * requested.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.homeData.HHomeLayoutBean;
import com.cymelix.kika.bean.homeData.HHomeTabData;
import com.cymelix.kika.utils.HEventEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import codec.StringDecoder;
import constants.IntentKeys;
import bean.home.BannerItem;
import bean.home.HomeItem;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import app.support.LogUtils;
import app.view.HomeLayoutView;

public class HomeTabPresenter extends BasePresenter<HomeLayoutView> {

    private ApiService api;

    @Inject
    public HomeTabPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * Wraps each layout bean that carries non-empty data in a BannerItem, keeping input order.
     * Beans with null or empty data are dropped, so three beans with one empty yield two items.
     * The input list is iterated directly and must not be null.
     */
    public List<HomeItem> toLayoutModels(List<HHomeLayoutBean> layoutBeans) {
        List<HomeItem> layoutModelsList = new ArrayList<>();
        for (HHomeLayoutBean layout : layoutBeans) {

            HHomeLayoutBean layoutBean = layout;
            List<Map<String, Object>> layoutData = layoutBean.getData();
            if (layoutData != null && !layoutData.isEmpty()) {
                BannerItem layoutModel = new BannerItem();
                layoutModel.setLayoutBean(layoutBean);
                layoutModelsList.add(layoutModel);
            }
        }
        return layoutModelsList;
    }

    /**
     * page is final so the subscriber can compare it with 1; page 1 marks the first page rather
     * than an appended one.
     */
    public void loadHomeTab(String tabID, final int page) {
        String format = StringDecoder.decode("", "");
        // String.format fills the decoded format with the HOME_TAB path and the tab id, in that
        // order.
        String url = String.format(format, ApiPaths.HOME_TAB, tabID);
        addSubscription(api.getHomeTab(url, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HHomeTabData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e.toString());
                        if (view != null) {
                            // The refreshing flag is derived from page: true for page 1 and false
                            // for later pages. Every failure path uses it the same way.
                            view.setHomeRefreshing(page == 1);
                        }
                        handleError(e, HEventEnums.HomeTabError);
                    }

                    @Override
                    public void onNext(HNet<HHomeTabData> result) {
                        if (result != null
                                && view != null) {

                            if (result.getCode() == IntentKeys.SUCCESS_CODE) {//请求成功
                                HHomeTabData data = result.getData();
                                // Passes the modules, whether this is the first page, and the
                                // server's load-more flag.
                                view.showHomeLayout(data.getModules(), page == 1,data.isLoadMore());
                                view.hideLoading();
                                view.hideLoading();
                                // Success is logged under HomeDataSucc, the same enum
                                // HomePresenter2 uses.
                                EventLogger.logEnumEvent(HEventEnums.HomeDataSucc);

                            } else {
                                view.setHomeRefreshing(page == 1);
                                EventLogger.logEnumPair(HEventEnums.HomeTabError, StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        } else {
                            if (view != null) {
                                view.setHomeRefreshing(page == 1);
                            }
                            EventLogger.logEnumPair(HEventEnums.HomeTabError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                        }
                    }
                }));
    }


}
