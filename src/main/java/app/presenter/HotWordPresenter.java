/*
 * Supplies the search screen with hot search words and with book search results. loadHotWords
 * concatenates a cache source with a network request, and the network request is composed with
 * ApiRequests.cacheHandler under the same key. As a result, the view can receive hints from the
 * cache before the hints from the network. searchBooks runs a single request with a keyword and a
 * type. Both chains hide loading only in onCompleted, and they log outcomes through EventLogger.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.search.HotDataWord;
import com.cymelix.kika.bean.search.SearchResult;
import com.cymelix.kika.utils.HEventEnums;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import codec.StringDecoder;
import app.support.ApiRequests;
import app.support.EventLogger;
import app.support.LogUtils;
import app.support.PrefsManager;
import app.support.TextFormatUtils;
import app.view.SearchView;

public class HotWordPresenter extends BasePresenter<SearchView> {
    private ApiService apiService;

    @Inject
    public HotWordPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

   /**
    * Returns a new ArrayList with the same elements, or null for null input, so the view is given
    * a list separate from the response's.
    */
   private List<String> copyList(List<String > list){
       if (list == null){
           return null;
       }
        List<String>copy = new ArrayList<>();
       for (String item : list){
           copy.add(item);
       }
       return copy;
   }

    //热门搜索关键词
    public void loadHotWords() {
        // hotWord is passed both to ApiRequests.cache and to cacheHandler, so both halves of the
        // concat use one key.
        String  hotWord = TextFormatUtils.concatenate(StringDecoder.decode("", ""));
        // The request takes an int read from PrefsManager, which is 0 when nothing is stored. The
        // raw Observable type leaves the concat unchecked.
        Observable hotWordObservable = apiService
                .getGenderTags(StringDecoder.decode("", ""), PrefsManager.getInstance().getIntOrDefault(StringDecoder.decode("", ""),0))
                .compose(ApiRequests.cacheHandler(hotWord));

        // cached data first, then the network result
        addSubscription(Observable.concat(ApiRequests.cache(hotWord, HotDataWord.class), hotWordObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<String>>>() {
                    @Override
                    public void onCompleted() {
                        // concat completes only after both the cache and the network source
                        // complete. An error in either source skips this, so loading stays
                        // visible.
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged here. The view gets no error call.
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                    }

                    @Override
                    public void onNext(HNet<List<String>> searchNet) {
                        if (searchNet!= null && view != null){
                            if (searchNet.getCode() == IntentKeys.CODE_SUCCESS){
                                List<String> data = copyList(searchNet.getData());
                                // A null or empty hint list never reaches showSearchHints, so only
                                // non-empty emissions update the view.
                                if(data == null || data.isEmpty()) {
                                    return;
                                }
                                view.showSearchHints(data);

                            } else {
                                // A non-success code is shown and also logged as a HotError event
                                // pair.
                                view.showError(searchNet.getCode());
                                EventLogger.logEnumPair(HEventEnums.HotError,StringDecoder.decode("", ""), searchNet.getCode() + "");
                            }
                        } else {
                            // A null wrapper or a detached view counts as failure. Code 0 is shown
                            // if a view exists, and the event is logged even without one.
                            if (view != null) view.showError(0);
                            EventLogger.logEnumPair(HEventEnums.HotError,StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }


    //搜索关键词
    public void searchBooks(String keyword,final int type) {
        // type is sent to the API. The view also receives it as type == 1 when results are shown.
        addSubscription(apiService.searchBooks(ApiPaths.SEARCH_BOOKS, keyword,type )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<SearchResult>>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(e.toString());
                        if (view != null) view.showError(0);
                        handleError(e, HEventEnums.OpenSearchError);
                    }


                    @Override
                    public void onNext(HNet<List<SearchResult>> searchNet) {
                        if (searchNet != null && view != null){
                            if (searchNet.getCode() == IntentKeys.CODE_SUCCESS){
                                // Success is logged before the data is checked, so an empty result
                                // still counts as a successful search.
                                EventLogger.logEnumEvent(HEventEnums.OpenSearchSucc);
                                List<SearchResult> data = searchNet.getData();
                                if(data == null || data.isEmpty()) {
                                    // An empty list is turned into null, so showSearchResults gets
                                    // null for both a missing list and an empty one.
                                    view.showSearchResults(null, type == 1);
                                    return;
                                }
                                view.showSearchResults(data, type == 1);

                            } else {
                                view.showError(searchNet.getCode());
                                EventLogger.logEnumPair(HEventEnums.OpenSearchError,StringDecoder.decode("", ""), searchNet.getCode() + "");
                            }
                        } else {
                            if (view != null) view.showError(0);
                            EventLogger.logEnumPair(HEventEnums.OpenSearchError,StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }
}
