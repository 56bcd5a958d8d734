/*
 * Holds the figures of a single chapter order: bid and coupon balances, the chapter id and index,
 * and a consume count. Its fields match HBatchOrderBean without size, and values are stored and
 * returned unchanged.
 */
package com.cymelix.kika.bean.bookOrder;

import java.io.Serializable;

public class HChapterOrder implements Serializable {

    private static final long serialVersionUID = 5125120679911102285L;

    private int bidBalance;
    /**
     * Kept as a long, while chapterIndex is an int; setting one does not update the other.
     */
    private long chapterId;
    private int chapterIndex;
    private int consumeCount;
    private int couponBalance;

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
}
