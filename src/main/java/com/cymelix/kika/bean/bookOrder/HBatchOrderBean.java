/*
 * Holds the figures of a batch order: the two balances, the chapter by id and index, a consume
 * count and a size. It has the same fields as HChapterOrder plus size, and no logic beyond plain
 * getters and setters.
 */
package com.cymelix.kika.bean.bookOrder;

import java.io.Serializable;

public class HBatchOrderBean implements Serializable {

    private static final long serialVersionUID = 556793475251525105L;

    private int bidBalance;
    /**
     * A long, while chapterIndex is an int; the two are set independently, and nothing here keeps
     * them consistent.
     */
    private long chapterId;
    private int chapterIndex;
    private int consumeCount;
    private int couponBalance;
    /**
     * The only field that HChapterOrder lacks.
     */
    private int size;

    public int getBidBalance() {
        return bidBalance;
    }

    public long getChapterId() {
        return chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getConsumeCount() {
        return consumeCount;
    }

    public int getCouponBalance() {
        return couponBalance;
    }

    public int getSize() {
        return size;
    }

    public void setBidBalance(int bidBalance) {
        this.bidBalance = bidBalance;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setConsumeCount(int consumeCount) {
        this.consumeCount = consumeCount;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
