/*
 * A public field lets PresenterHolderInjector, or an @Inject-aware injector, set the presenter.
 */
package holder;

import javax.inject.Inject;

import app.presenter.StatisticPresenter;

/**
 * Holds the reading-statistics presenter that the injector fills in.
 */
public class PresenterHolder {
    @Inject
    public StatisticPresenter presenter;
}
