/*
 * Pairs a list of HShelfData shelf entries with a list of HomeBook top recommendations; both lists
 * are stored and returned by reference, with no copying or null checks.
 */
package com.cymelix.kika.bean.bookshelf;

import com.cymelix.kika.bean.homeData.HomeBook;

import java.io.Serializable;
import java.util.List;

public class HShelfLayoutBean implements Serializable {

    private static final long serialVersionUID = 9045265586261736803L;

    /**
     * Each entry can be turned into an HReco$RecommendBooks or a HistorySaveBean through the
     * conversion methods of HShelfData.
     */
    private List<HShelfData> shelfList;
    private List<HomeBook> topRecommendList;

    public List<HShelfData> getShelfList() {
        return shelfList;
    }

    public List<HomeBook> getTopRecommendList() {
        return topRecommendList;
    }

    public void setShelfList(List<HShelfData> shelfList) {
        this.shelfList = shelfList;
    }

    public void setTopRecommendList(List<HomeBook> topRecommendList) {
        this.topRecommendList = topRecommendList;
    }
}
