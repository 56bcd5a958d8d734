/*
 * Assigns presenters straight into HReadCommentPopWindow's non-private fields, with one static
 * method per field and no null checks.
 */
package com.cymelix.kika.ui.reader;

import app.presenter.BookDetailPresenter;
import app.presenter.ReportPresenter;

public final class ReadCommentPopWindowInjector {

    public static void injectLikePresenter(HReadCommentPopWindow instance, BookDetailPresenter presenter) {
        instance.likePresenter = presenter;
    }

    public static void injectReportPresenter(HReadCommentPopWindow instance, ReportPresenter presenter) {
        instance.reportPresenter = presenter;
    }

}
