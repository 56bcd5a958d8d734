/*
 * Keeps the server-side bookshelf in step with local actions and loads the data the shelf screen
 * shows through a ShelfView. The two write methods add or remove books only when UserManager2
 * reports a logged-in user, and they ignore the response body. The two read methods fetch the
 * shelf layout and the shelf-end data and hand them to the view. All four run the request on the
 * IO scheduler, observe on the main thread, hide loading in onCompleted, and register the
 * subscription through addSubscription. Read failures show the fixed codes 2006 or 2007 and record
 * analytics events; both read successes log ShelfSucc.
 */
package app.presenter;

import constants.IntentKeys;
import app.image.UserManager2;
import rx.android.schedulers.AndroidSchedulers;
import app.support.EventLogger;
import codec.StringDecoder;
import app.view.ShelfView;
import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookshelf.HShelfEndBean;
import com.cymelix.kika.bean.bookshelf.HShelfLayoutBean;
import com.cymelix.kika.utils.HEventEnums;
import network.ApiPaths;
import network.ApiService;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import javax.inject.Inject;

public class BookshelfPresenter extends BasePresenter<ShelfView> {
    private ApiService api;

    @Inject
    public BookshelfPresenter(ApiService api) {
        this.api = api;
    }

    /**
     * A guest call returns before any request is built, so neither a view callback nor loading
     * change follows. bookIds is passed to the API unchanged as a single string.
     */
    public void updateShelfBook(String bookIds) {
        if (!UserManager2.getInstance().isLoggedIn()) {
            return;
        }
        addSubscription(api.addBooksToShelf(ApiPaths.SHELF_PATH, bookIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    // In RxJava 1 onCompleted and onError are mutually exclusive, so hideLoading
                    // runs only after a stream that did not fail. On error, only showError(0)
                    // reaches the view.
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(0);
                        }
                    }

                    // The response code is not inspected here. A reply carrying a non-success code
                    // still ends in onCompleted and hides loading just as a successful one does.
                    @Override
                    public void onNext(HNet hNet) {

                    }
                }));
    }

    /**
     * Follows the same pattern as updateShelfBook, using the delete path. It has the same login
     * guard and the same code-blind handling, so only transport errors reach the view as
     * showError(0).
     */
    public void removeShelfBook(String bookId) {
        if (!UserManager2.getInstance().isLoggedIn()) {
            return;
        }
        addSubscription(api.removeBooksFromShelf(ApiPaths.DELETE_SHELF_PATH, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(0);
                        }
                    }

                    @Override
                    public void onNext(HNet hNet) {

                    }
                }));
    }

    /**
     * The second request argument is the fixed value 1. Every failure path shows the fixed code
     * 2007 and is tagged BookShelf2Error, whether it is a stream error, a non-success code or a
     * null response.
     */
    public void loadShelfEnd() {
        addSubscription(api.getShelfEnd(ApiPaths.SHELF_END_PATH, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HShelfEndBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(2007);
                        }
                        handleError(e, HEventEnums.BookShelf2Error);
                    }

                    @Override
                    public void onNext(HNet<HShelfEndBean> hNet) {
                        // If the response arrives while view is null, control falls into the else
                        // branch. A BookShelf2Error event is then logged even though data was
                        // received.
                        if (hNet != null && view != null) {
                            if (hNet.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showShelfEnd(hNet.getData());
                                EventLogger.logEnumEvent(HEventEnums.ShelfSucc);
                            } else {
                                view.showError(2007);
                                // The numeric code is appended to an empty string, so 403 is
                                // logged as "403".
                                EventLogger.logEnumPair(HEventEnums.BookShelf2Error, StringDecoder.decode("", ""), hNet.getCode() + "");
                            }
                        } else {
                            if (view != null)
                                view.showError(2007);
                            EventLogger.logEnumPair(HEventEnums.BookShelf2Error, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }

    /**
     * Same shape as loadShelfEnd, but with code 2006 and the ShelfError tag. Both methods log the
     * same ShelfSucc event on success, so that event alone does not show which load succeeded.
     */
    public void loadShelfLayout() {
        addSubscription(api.getShelfLayout(ApiPaths.SHELF_LAYOUT_PATH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HNet<HShelfLayoutBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(2006);
                        }
                        handleError(e, HEventEnums.ShelfError);
                    }

                    @Override
                    public void onNext(HNet<HShelfLayoutBean> hNet) {
                        if (hNet != null && view != null) {
                            if (hNet.getCode() == IntentKeys.SUCCESS_CODE) {
                                view.showShelfLayout(hNet.getData());
                                EventLogger.logEnumEvent(HEventEnums.ShelfSucc);
                            } else {
                                view.showError(2006);
                                EventLogger.logEnumPair(HEventEnums.ShelfError, StringDecoder.decode("", ""), hNet.getCode() + "");
                            }
                        } else {
                            if (view != null)
                                view.showError(2006);
                            EventLogger.logEnumPair(HEventEnums.ShelfError, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }
                }));
    }
}
