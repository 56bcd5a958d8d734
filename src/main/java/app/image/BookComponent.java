/*
 * Wraps a statistics presenter as a lazily created singleton view. The constructor injects the
 * presenter through the app's Dagger component and attaches itself as its view. postReadStatistic
 * forwards reading events to the presenter, and release clears the instance so the next
 * getInstance builds and injects a fresh one. The view callbacks are empty, so presenter errors
 * and loading changes have no visible effect.
 */
package app.image;

import com.cymelix.kika.KiKaApplication;

import javax.inject.Inject;

import app.di.DaggerAppInjector;
import app.presenter.StatisticPresenter;
import app.view.BaseView;

/**
 * Description: 统计管理
 */
public class BookComponent implements BaseView {
    private static volatile BookComponent instance;
    @Inject
    StatisticPresenter statisticPresenter;

    private BookComponent(){
        // Injection must run before attachView; otherwise statisticPresenter would still be null
        // on the next line.
        DaggerAppInjector.builder().appComponent(KiKaApplication.getInstance().getAppComponent()).build().inject(this);
        statisticPresenter.attachView(this);
    }

    public static BookComponent getInstance(){
        // Double-checked locking: the volatile field keeps another thread from seeing a partly
        // built instance, and the second check stops two threads from both constructing one.
        if (instance == null) {
            synchronized (BookComponent.class){
                if(instance == null){
                    instance = new BookComponent();
                }
            }
        }
        return instance;
    }

    public void release(){
        if(statisticPresenter!=null)
            statisticPresenter.onFailure();
        // Clearing the field lets getInstance create a new component afterwards; callers still
        // holding the old reference keep using its presenter.
        instance=null;
    }

    @Override
    public void showError(int code) {
    }

    @Override
    public void hideLoading() {
    }

    public void postReadStatistic(String bookId,int chapterId,boolean status){
       statisticPresenter.postStatistic(bookId, chapterId,status);
    }
}
