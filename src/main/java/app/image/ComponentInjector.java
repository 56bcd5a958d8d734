/*
 * Sets a BookComponent's presenter directly, which works because the field is package-private and
 * both classes are in app.image.
 */
package app.image;

import app.presenter.StatisticPresenter;

public final class ComponentInjector {
        public static void injectStatisticPresenter(BookComponent component, StatisticPresenter presenter) {
            component.statisticPresenter = presenter;
        }
    }
