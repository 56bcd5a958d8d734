package com.cymelix.kika.ui.reader;

import app.presenter.BookDetailPresenter;
import app.presenter.ReportPresenter;

public final class ReadCommentPopWindowInjector {

    public static void setSelectListener(HReadCommentPopWindow instance, BookDetailPresenter selectP) {
        instance.likePresenter = selectP;
    }

    public static void setCommentListener(HReadCommentPopWindow instance, ReportPresenter commentP) {
        instance.commentPresenter = commentP;
    }

}
