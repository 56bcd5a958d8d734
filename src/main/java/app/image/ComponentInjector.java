package app.image;

import app.presenter.StatisticPresenter;

public final class ComponentInjector {
        public static void injectComponent(BookComponent component, StatisticPresenter presenter) {
            component.statisticPresenter = presenter;
        }
    }
