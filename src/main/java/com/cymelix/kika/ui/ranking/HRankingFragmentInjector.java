/*
 * Writes the presenter directly into the fragment's package-visible field, the way Dagger member
 * injection assigns it.
 */
package com.cymelix.kika.ui.ranking;

import app.presenter.RankPresenter;

public final class HRankingFragmentInjector {
    public static void injectPresenter(HRankingFragment target, RankPresenter presenter) {
        target.presenter = presenter;
    }
}
