/*
 * Holds one bookshelf entry: the book id, cover and title; the last-read chapter id, title, index
 * and count; a read flag; and the page. It converts into two other forms: toRecommendBook fills an
 * HReco$RecommendBooks, and toHistorySaveBean builds the same HistorySaveBean that HReadHistory
 * does.
 */
package com.cymelix.kika.bean.bookshelf;

import com.cymelix.kika.bean.bookDetail.HistorySaveBean;

import java.io.Serializable;

public class HShelfData implements Serializable {

    public static final int SHELF_READ = 1;
    public static final int SHELF_UNREAD = 0;

    private static final long serialVersionUID = 672892232369034511L;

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
    private int chapterSize;
    private String chapterTitle;
    /**
     * 是否已读
     * */
    private int hasRead;
    /**
     * Has no getter or setter in this class; toRecommendBook is its only reader here.
     */
    private int chapterIndex;
    /**
     * 上次阅读的页面
     * */
    private int page = 0;

    public HReco$RecommendBooks toRecommendBook() {
        HReco$RecommendBooks book = new HReco$RecommendBooks();
        book._id = bookId + "";
        // author also receives the book id text, the same value as _id, because this class has no
        // author field.
        book.author = bookId + "";
        // The chained assignment sets both counts to chapterSize, so 120 gives 120 and 120.
        book.chaptersCount = book.newChaptersCount = chapterSize;
        book.isSeleted = false;
        book.isTop = false;
        book.cover = getBookCover();
        book.hasCp = false;
        book.title = getBookTitle();
        book.shortIntro = getBookTitle();
        book.hasRead = getHasRead();
        // Fields not set here, such as lastChapter, path and the chapter list, keep the defaults
        // declared in HReco$RecommendBooks.
        book.updated = "";
        book.lastReadChapter = getChapterTitle();
        // Marks the book as in the collection on every conversion, while the selection and top
        // flags above are forced to false.
        book.isJoinCollection = true;
        book.chapterIndex = chapterIndex;
        return book;
    }

    public HistorySaveBean toHistorySaveBean() {
        // Uses the same argument order as HReadHistory.toHistorySaveBean: the id as text, the
        // chapter id, a fixed 0, the page, the cover and the title.
        return new HistorySaveBean(bookId + "", getChapterId(), 0, page, bookCover, bookTitle);
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getBookStringId() {
        // Gives the decimal text of the id, so 42 becomes "42"; toRecommendBook builds _id the
        // same way.
        return bookId + "";
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public long getChapterId() {
        return chapterId;
    }

    public int getChapterSize() {
        return chapterSize;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public int getHasRead() {
        return hasRead;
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

    public void setChapterSize(int chapterSize) {
        this.chapterSize = chapterSize;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
