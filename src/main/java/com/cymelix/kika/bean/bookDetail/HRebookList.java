/*
 * Pairs an HBookSeries with a list of HReBookBean recommendations. Either can be null when not
 * set, and both are passed through without copying.
 */
package com.cymelix.kika.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

public class HRebookList implements Serializable {
    private static final long serialVersionUID = 941704750453587903L;
    private HBookSeries bookSeries;
    /**
     * The elements are HReBookBean, not the HomeBook type that HDataBean uses for its own
     * recommendBooks list.
     */
    private List<HReBookBean> recommendBooks;

    public HBookSeries getBookSeries() {
        return this.bookSeries;
    }

    public List<HReBookBean> getRecommendBooks() {
        return this.recommendBooks;
    }

    public void setBookSeries(HBookSeries bookSeries) {
        this.bookSeries = bookSeries;
    }

    public void setRecommendBooks(List<HReBookBean> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }
}
