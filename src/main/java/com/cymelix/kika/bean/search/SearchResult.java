/*
 * Serializable search hit with a numeric id, a title, a cover, a category name and an intro, all
 * read-only.
 */
package com.cymelix.kika.bean.search;

import java.io.Serializable;

/**
 * A book found by a search.
 */
public class SearchResult implements Serializable {
    private long id;
    private String title;
    private String cover;
    private String cateName;
    private String intro;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCateName() {
        return cateName;
    }

    public String getIntro() {
        return intro;
    }
}
