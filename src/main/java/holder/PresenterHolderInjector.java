/*
 * Sets a PresenterHolder's presenter field directly, replacing any earlier value, without an
 * injector.
 */
package holder;

import app.presenter.StatisticPresenter;

public final class PresenterHolderInjector {
    public static void injectPresenter(PresenterHolder instance, StatisticPresenter presenter) {
        instance.presenter = presenter;
    }
}
