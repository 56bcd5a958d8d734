/*
 * Records where a book was last read: the book id, cover and title; the chapter id, index, title
 * and count; the page; a save time; and whether the book was added to the shelf. Instances sort
 * newest first by save time. toHistorySaveBean turns one into a HistorySaveBean.
 */
package com.cymelix.kika.bean.bookshelf;

import com.cymelix.kika.bean.bookDetail.HistorySaveBean;

import java.io.Serializable;

public class HReadHistory implements Serializable, Comparable<HReadHistory> {

    private static final long serialVersionUID = 5980384789412011222L;

    private String bookCover;
    /**
     * book标识
     * */
    private long bookId;
    private String bookTitle;
    /**
     * 上次阅读标识
     * */
    private long chapterId;
    /**
     * 上次阅读的标
     * */
    private int chapterIndex;
    private int chapterSize;
    private String chapterTitle;
    /**
     * 阅读保存时间
     * */
    private long createTs;
    private int page;
    private boolean hasAddShelf;

    public HistorySaveBean toHistorySaveBean() {
        // Passes the book id as decimal text, the chapter id, a fixed 0, the page, the cover and
        // the title; chapterIndex, chapterSize, chapterTitle, createTs and hasAddShelf are not
        // carried over.
        return new HistorySaveBean(bookId + "", getChapterId(), 0, page, bookCover, bookTitle);
    }

    public String getBookCover() {
        return bookCover;
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public boolean isHasAddShelf() {
        return hasAddShelf;
    }

    public long getChapterId() {
        return chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getChapterSize() {
        return chapterSize;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public long getCreateTs() {
        // Returns the stored value times 1000 on each call, so 1700 becomes 1700000; setCreateTs
        // stores its argument unscaled, so passing a getCreateTs result back through setCreateTs
        // multiplies it again.
        return createTs * 1000;
    }

    public int getPage() {
        return page;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterSize(int chapterSize) {
        this.chapterSize = chapterSize;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public void setHasAddShelf(boolean hasAddShelf) {
        this.hasAddShelf = hasAddShelf;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 按阅读保存时间倒序
     * */
    @Override
    public int compareTo(HReadHistory o) {
        // The arguments are swapped relative to natural order, so a record with a larger
        // getCreateTs sorts before one with a smaller value; equal times give 0.
        return Long.compare(o.getCreateTs(), getCreateTs());
    }
}
