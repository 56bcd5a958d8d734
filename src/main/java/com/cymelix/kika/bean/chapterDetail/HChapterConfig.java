/*
 * Holds the reading and payment state for one chapter: its id and index, the previous chapter's id
 * and index, the reader's bid and coupon balances, the chapter's cost and a vip flag. Besides
 * plain accessors it derives three values: a decimal string id, a combined balance text, and an
 * affordability check. That check weighs only bidBalance against consumeCount. Fields start at
 * Java defaults (0, false) until the setters run, so callers fill the object before reading
 * derived values.
 */
package com.cymelix.kika.bean.chapterDetail;

import java.io.Serializable;

import codec.StringDecoder;

public class HChapterConfig implements Serializable {

    private static final long serialVersionUID = 552950767719055244L;

    private int bidBalance;

    private int chapterIndex;

    private int couponBalance;

    private int consumeCount;

    private int originConsumeCount;

    private long lastChapterId;

    private int lastChapterIndex;

    private long chapterId;

    private boolean vip;

    public long getChapterId() {
        return chapterId;
    }

    public int getBidBalance() {
        return bidBalance;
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

    public long getLastChapterId() {
        return lastChapterId;
    }

    public int getLastChapterIndex() {
        return lastChapterIndex;
    }

    public int getOriginConsumeCount() {
        return originConsumeCount;
    }

    public String getStringId() {
        // Decimal form of chapterId, e.g. 1024 gives "1024"; never null because chapterId is a
        // primitive.
        return chapterId+"";
    }
    public String getTextBalance() {
        // Joins bidBalance, a decoded string, couponBalance and a second decoded string, in that
        // order; with balances 50 and 12 the numbers appear as 50 then 12.
        return String.valueOf(bidBalance)+StringDecoder.decode("","") + couponBalance+StringDecoder.decode("","");
    }

    public boolean getVip() {
        return vip;
    }

    public boolean hasEnoughBalance() {
        // Coupons are not counted: bidBalance 30 with consumeCount 30 gives true, while 29 gives
        // false however large couponBalance is.
        return bidBalance >= consumeCount;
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

    public void setLastChapterId(long lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public void setLastChapterIndex(int lastChapterIndex) {
        this.lastChapterIndex = lastChapterIndex;
    }

    public void setOriginConsumeCount(int originConsumeCount) {
        this.originConsumeCount = originConsumeCount;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

}
