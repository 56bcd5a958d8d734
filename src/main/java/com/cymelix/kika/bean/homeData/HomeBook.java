/*
 * Holds the summary of one book: id, name, author, category name, cover, intro, completion state,
 * view count and word count. Besides accessors it only derives a decimal string form of the id.
 * Numeric fields default to zero and strings to null until they are set.
 */
package com.cymelix.kika.bean.homeData;

import java.io.Serializable;

public class HomeBook implements Serializable {

    private static final long serialVersionUID = -2696748771514125689L;

    private String author;

    /**
     * Integer code whose meanings are not defined here; it is stored and returned unchanged.
     */
    private int bookCompleteState;

    private long bookId;

    private String bookName;

    private String cateName;

    private String cover;

    private String intro;

    /**
     * Explicitly starts at 0, the same as the Java default, so an unset view count reads as 0.
     */
    private long views = 0;

    private long wordCount;

    public String getAuthor() {
        return author;
    }

    public int getBookCompleteState() {
        return bookCompleteState;
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookStringId() {
        // Decimal string of bookId, e.g. 5001 gives "5001".
        return bookId+"";
    }

    public String getCateName() {
        return cateName;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public long getViews() {
        return views;
    }

    public long getWordCount() {
        return wordCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookCompleteState(int bookCompleteState) {
        this.bookCompleteState = bookCompleteState;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public void setWordCount(long wordCount) {
        this.wordCount = wordCount;
    }
}
