/*
 * Serializable target of a tapped message: a title, a subtitle, a code, a URL, a book id, a book
 * name and a cover. Getters only; any field the server omits is null, so callers check the one
 * their target kind uses.
 */
package com.cymelix.kika.bean.messageCenter;

import java.io.Serializable;

/**
 * Where a message leads when tapped: a book, a store list, a web page or a text.
 */
public class HJumpDataBean implements Serializable {
    private String title;
    private String subtitle;
    private String code;
    private String url;
    private String bookId;
    private String bookName;
    private String cover;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }
}
