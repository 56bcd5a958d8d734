/*
 * Assigns the given BookshelfPresenter straight to a LabraryFragment's presenter field, without
 * any checks.
 */
package com.cymelix.kika.ui.labrary;

import app.presenter.BookshelfPresenter;

public final class LabraryFragmentInjector {
    public static void injectPresenter(LabraryFragment instance, BookshelfPresenter presenter) {
        instance.presenter = presenter;
    }
}
