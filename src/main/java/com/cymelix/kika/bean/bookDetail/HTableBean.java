/*
 * Holds a chapter list with a separate total, a comment count and a completion state, all behind
 * plain accessors. HDataBean and HReBookBean also read the state constants defined here.
 */
package com.cymelix.kika.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

/**
 * Chapter table for one book. isCompleteBook compares with BOOK_FINISH. The default 0 equals
 * BOOK_CONTINUE.
 */
public class HTableBean implements Serializable {
    public static final int BOOK_CONTINUE = 0;
    public static final int BOOK_FINISH = 1;
    private static final long serialVersionUID = -203267341625783348L;
    private int bookCompleteState;
    private List<HChaptersBean> chapters;
    /**
     * Starts at 0 until setCommentCount is called.
     */
    private int commentCount = 0;
    /**
     * Set on its own, so nothing here ties total to chapters.size().
     */
    private int total;

    public int getBookCompleteState() {
        return this.bookCompleteState;
    }

    public List<HChaptersBean> getChapters() {
        return this.chapters;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean isCompleteBook() {
        return this.bookCompleteState == BOOK_FINISH;
    }

    public void setBookCompleteState(int bookCompleteState) {
        // Accepts any int. Values other than 0 and 1 are stored as given and simply make
        // isCompleteBook return false.
        this.bookCompleteState = bookCompleteState;
    }

    public void setChapters(List<HChaptersBean> chapters) {
        this.chapters = chapters;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
