/*
 * Holds one book entry, mostly through public fields that callers read and write directly.
 * Identity rests on the _id string alone: equals and hashCode both use it, so two instances with
 * the same _id count as one in hash-based collections.
 */
package com.cymelix.kika.bean.bookshelf;

import com.cymelix.kika.bean.bookDetail.HChaptersBean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐书籍实体
 *
 */
public class HReco$RecommendBooks implements Serializable {

    private static final long serialVersionUID = -4440282013310308192L;

    public String shortIntro;

    /**
     * 主键
     */
    public String _id;

    /**
     * 封面
     */
    public String cover;

    /**
     * 标题
     */
    public String title;

    /**
     * 作者
     */
    public String author;

    public boolean hasCp;

    /**
     * 更新时间
     */
    public String updated = "";

    /**
     * 最新章节
     */
    public String lastChapter;

    /**
     * 最近阅读章节
     */
    public String lastReadChapter;

    public boolean isTop = false;
    public boolean isSeleted = false;
    public boolean showCheckBox = false;
    public String path = "";
    public String recentReadingTime = "";
    public boolean isJoinCollection = false;
    public boolean showRefresh;

    public int hasRead = 0;

    public void setBookChapters(List<HChaptersBean> bookChapters) {
        // The chapter list lives in the private field below and is reachable only through this
        // setter and its getter.
        this.bookChapterList = bookChapters;
    }

    public List<HChaptersBean> getBookChapters() {
        return bookChapterList;
    }

    private List<HChaptersBean> bookChapterList;

    /**
     * 章节总数量
     */
    public int chaptersCount;
    public int chapterIndex;
    public int newChaptersCount;
    public int bookCompleteState;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HReco$RecommendBooks) {
            // _id must be non-null here, or this call throws a NullPointerException.
            return _id
                    .equals(((HReco$RecommendBooks) obj)._id);
        } else {
            // An argument that is not this type, null included, falls back to Object.equals, which
            // compares references and so gives false here.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals by hashing the same _id; a null _id throws here as well.
        return _id.hashCode();
    }
}
