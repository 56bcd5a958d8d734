/*
 * Holds one tag's id and title with a list of HSubCategoryBean entries, stored and returned
 * without checks or copies.
 */
package com.cymelix.kika.bean.bookDetail;

import com.cymelix.kika.bean.HSubCategoryBean;

import java.io.Serializable;
import java.util.List;

public class HTagListBean implements Serializable {
    private static final long serialVersionUID = -3532981736522804767L;
    /**
     * The field shares the name bookList with other beans here, but its elements are
     * HSubCategoryBean, not HomeBook.
     */
    private List<HSubCategoryBean> bookList;
    private long tagId;
    private String tagTitle;

    public List<HSubCategoryBean> getBookList() {
        return this.bookList;
    }

    public long getTagId() {
        return this.tagId;
    }

    public String getTagTitle() {
        return this.tagTitle;
    }

    public void setBookList(List<HSubCategoryBean> bookList) {
        this.bookList = bookList;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }
}
