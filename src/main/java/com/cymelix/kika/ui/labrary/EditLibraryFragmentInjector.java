/*
 * Assigns the given BookshelfPresenter straight to an EditLibraryFragment's presenter field,
 * without any checks.
 */
package com.cymelix.kika.ui.labrary;

import app.presenter.BookshelfPresenter;

public final class EditLibraryFragmentInjector {
    public static void injectPresenter(EditLibraryFragment instance, BookshelfPresenter presenter) {
        instance.presenter = presenter;
    }
}
