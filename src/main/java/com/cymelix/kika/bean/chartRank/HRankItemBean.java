package com.cymelix.kika.bean.chartRank;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of a ranking: the ranked books.
 */
public class HRankItemBean implements Serializable {
    /**
     * Each book is an untyped map from field names to values, so callers must cast what they read.
     */
    private List<Map<String, Object>> books;

    public List<Map<String, Object>> getBooks() {
        return books;
    }
}
