/*
 * Static helpers that write a presenter straight into a page's presenter field, one overload per
 * page type. The field must be visible from this package, and a null presenter is stored as given.
 */
package com.cymelix.kika.base;

import app.presenter.RankPresenter;
import app.presenter.SubRankPresenter;
import page.PresenterPage;
import rankpage.RankingPage;

/**
 * Sets the presenters of the ranking pages.
 */
public final class BaseInjector {
    private BaseInjector() {
    }

    public static void injectPresenter(RankingPage instance, RankPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(PresenterPage instance, SubRankPresenter presenter) {
        instance.presenter = presenter;
    }
}
