/*
 * Wraps a list of HomeBook recommendations as a serializable payload; the getter and setter pass
 * the same list reference through.
 */
package com.cymelix.kika.bean.bookshelf;

import com.cymelix.kika.bean.homeData.HomeBook;

import java.io.Serializable;
import java.util.List;

public class HShelfEndBean implements Serializable {

    private static final long serialVersionUID = 8414328550203879976L;

    private List<HomeBook> recommendBooks;

    public List<HomeBook> getRecommendBooks() {
        return recommendBooks;
    }

    public void setRecommendBooks(List<HomeBook> books) {
        this.recommendBooks = books;
    }

}
