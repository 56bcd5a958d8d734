package com.cymelix.kika.bean.chartRank;

import com.cymelix.kika.bean.search.SearchResult;
import java.io.Serializable;
import java.util.List;

/**
 * One page of a ranking: the ranked books.
 */
public class HRankItemBean implements Serializable {
    private List<SearchResult> books;

    public List<SearchResult> getBooks() {
        return books;
    }
}
