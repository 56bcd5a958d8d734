/*
 * Holds one chapter's id, title, order, pay state, content text and start and end values, plus
 * login and download flags. The helpers isUnPaidChapter and setPaidState read and write payState
 * through the class constants. setPayState accepts any int without checking it.
 */
package com.cymelix.kika.bean.bookDetail;

import java.io.Serializable;

/**
 * payState is compared with these values. The methods below use PAID_CHAPTER and UNPAID_CHAPTER.
 */
public class HChaptersBean implements Serializable {
    public static final int FREE_CHAPTER = 0;
    public static final int PAID_CHAPTER = 1;
    public static final int UNPAID_CHAPTER = -1;
    private static final long serialVersionUID = 5967467754924448391L;
    private String content;
    private long end;
    private long id;
    /**
     * Public and mutable, so it is read and written directly rather than through accessors. It is
     * false until set.
     */
    public boolean isDownload = false;
    private boolean needLogin = false;
    private int order;
    /**
     * Defaults to 0, which equals FREE_CHAPTER, so a chapter does not count as unpaid until
     * payState is set to -1.
     */
    private int payState;
    private long start;
    private String title;
    private String updateTs;

    public String getTitle() {
        // Replaces a null title with "" and stores it. This getter never returns null, and on its
        // first call it also changes the object.
        if (this.title == null) {
            this.title = "";
        }
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public long getEnd() {
        return this.end;
    }

    public long getId() {
        return this.id;
    }

    public int getOrder() {
        return this.order;
    }

    public int getPayState() {
        return this.payState;
    }

    public long getStart() {
        return this.start;
    }

    public String getStringId() {
        // Decimal text of the id: 1024 gives "1024", and an unset id gives "0".
        return this.id + "";
    }

    public String getUpdateTs() {
        return this.updateTs;
    }

    public boolean isNeedLogin() {
        return this.needLogin;
    }

    public boolean isUnPaidChapter() {
        // True only for -1. Both 0 (free) and 1 (paid) give false.
        return this.payState == UNPAID_CHAPTER;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPaidState() {
        this.payState = PAID_CHAPTER;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTs(String updateTs) {
        this.updateTs = updateTs;
    }
}
