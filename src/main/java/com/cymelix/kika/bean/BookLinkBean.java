/*
 * Serializable holder of a linked book's id, title, cover, description and completion state. It
 * has getters only and no constructor that takes values, so unset fields read as null or 0.
 */
package com.cymelix.kika.bean;

import java.io.Serializable;

/**
 * A book that a shared link opens.
 */
public class BookLinkBean implements Serializable {
    private String bookId;
    private String bookTitle;
    private String bookCover;
    private String bookDesc;
    private int bookCompleteState;

    public String getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public int getBookCompleteState() {
        return bookCompleteState;
    }
}
