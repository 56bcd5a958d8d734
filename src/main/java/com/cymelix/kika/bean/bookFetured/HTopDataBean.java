/*
 * Holds a list of HSubCategoryBean entries together with an expiry timestamp, as a plain
 * serializable carrier with no logic of its own.
 */
package com.cymelix.kika.bean.bookFetured;

import com.cymelix.kika.bean.HSubCategoryBean;

import java.io.Serializable;
import java.util.List;

public class HTopDataBean implements Serializable {

    private static final long serialVersionUID = -6632704888819935262L;

    private List<HSubCategoryBean> books;
    /**
     * Stored and returned exactly as set, with no unit conversion, unlike
     * HReadHistory.getCreateTs, which multiplies by 1000.
     */
    private long expireTimestamp;

    public List<HSubCategoryBean> getBooks() {
        return books;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setBooks(List<HSubCategoryBean> books) {
        this.books = books;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }
}
