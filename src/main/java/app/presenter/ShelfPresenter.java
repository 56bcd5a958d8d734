/*
 * Handles two shelf actions: adding a book to the shelf and loading paged reading history. Both
 * run their request on the IO scheduler, deliver on the main thread and register the subscription
 * with the base presenter. Adding uses dedicated view callbacks, showAddedToShelf and
 * showAddToShelfError, so a failed add can be told apart from a failed history load, which uses
 * the generic showError. Non-success codes and null results are logged to EventLogger under
 * per-action enums.
 */
package app.presenter;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookshelf.HReadHistory;
import com.cymelix.kika.utils.HEventEnums;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import codec.StringDecoder;
import constants.IntentKeys;
import network.ApiPaths;
import network.ApiService;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import app.support.LogUtils;
import app.view.ReadHistoryView;

public class ShelfPresenter extends BasePresenter<ReadHistoryView> {

    private ApiService api;

    @Inject
    public ShelfPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * Sends the book id; on success the view gets the full response and loading is hidden.
     */
    public void addToShelf(String bookId) {
        addSubscription(api.addBooksToShelf(ApiPaths.ADD_TO_SHELF, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e);
                        if (view != null) {
                            // Transport failures report code 0 to the add-specific error callback.
                            view.showAddToShelfError(0);
                        }
                        handleError(e, HEventEnums.AddShelfError);
                    }

                    @Override
                    public void onNext(HNet result) {
                        if (result != null
                                && view != null) {
                            // Loading is hidden only on success; the error branches do not call
                            // hideLoading.
                            if (result.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showAddedToShelf(result);
                                view.hideLoading();
                            } else {
                                view.showAddToShelfError(result.getCode());
                                EventLogger.logEnumPair(HEventEnums.AddShelfError, StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        } else {
                            if (view != null) {
                                view.showAddToShelfError(0);
                            }
                            EventLogger.logEnumPair(HEventEnums.AddShelfError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }


    /**
     * page is final so the subscriber can capture it; page == 1 tells showReadHistory whether this
     * is the first page.
     */
    public void loadHistory(final int page) {
        addSubscription(api.getReadHistory(ApiPaths.READ_HISTORY, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<List<HReadHistory>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logVerbose(StringDecoder.decode("", "") + e.toString());

                        if (view != null) {
                            view.showError(0);
                        }
                        handleError(e, HEventEnums.historyListError);
                    }

                    @Override
                    public void onNext(HNet<List<HReadHistory>> result) {
                        // Uses the same three-way split as addToShelf: success, a server error
                        // code, or a null result or missing view.
                        if (result != null
                                && view != null) {

                            if (result.getCode() == IntentKeys.SUCCESS_CODE) {//请求成功


                                view.showReadHistory(result.getData(), page == 1);
                                view.hideLoading();

                            } else {
                                view.showError(result.getCode());
                                EventLogger.logEnumPair(HEventEnums.historyListError, StringDecoder.decode("", ""), result.getCode() + "");
                            }
                        } else {
                            if (view != null) {
                                view.showError(0);
                            }
                            // The fallback event pairs a decoded key with a decoded placeholder
                            // value in place of a code.
                            EventLogger.logEnumPair(HEventEnums.historyListError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                        }
                    }
                }));
    }
}
