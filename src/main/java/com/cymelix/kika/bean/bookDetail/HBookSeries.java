/*
 * Describes a book series: its sid, title, cover, a bookCount and a list of HomeBook entries, each
 * stored and returned as given. The list reference is shared with callers, not copied.
 */
package com.cymelix.kika.bean.bookDetail;

import com.cymelix.kika.bean.homeData.HomeBook;

import java.io.Serializable;
import java.util.List;

public class HBookSeries implements Serializable {
    private static final long serialVersionUID = 7133339220266251775L;
    /**
     * Set independently of bookList, so it can differ from bookList.size(). Nothing here
     * reconciles the two.
     */
    private int bookCount;
    private List<HomeBook> bookList;
    private String cover;
    private int sid;
    private String title;

    public int getBookCount() {
        return this.bookCount;
    }

    public List<HomeBook> getBookList() {
        return this.bookList;
    }

    public String getCover() {
        return this.cover;
    }

    public int getSid() {
        return this.sid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public void setBookList(List<HomeBook> bookList) {
        this.bookList = bookList;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
