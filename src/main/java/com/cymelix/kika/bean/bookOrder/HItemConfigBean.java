/*
 * Describes a purchasable chapter range: the start index, the chapter count, a chapter id, a code,
 * and resource counts before and after discount. Derived getters give the end position, the id as
 * text, and whether the two counts match.
 */
package com.cymelix.kika.bean.bookOrder;

import java.io.Serializable;

/**
 * 单个章节购买bean
 * */
public class HItemConfigBean implements Serializable {

    private static final long serialVersionUID = 2020255908431793246L;

    private long chapterId;
    private String code;
    private int discountResourceCount;
    private int originResourceCount;
    private int size;
    private int startIndex;

    public long getChapterId() {
        return chapterId;
    }

    public String getCode() {
        return code;
    }

    public int getDiscountResourceCount() {
        return discountResourceCount;
    }

    public int getLastPos() {
        // Adds size to startIndex: a range starting at 10 with size 5 gives 15, the index just
        // after the last chapter it covers (10 to 14).
        return startIndex + size;
    }

    public int getOriginResourceCount() {
        return originResourceCount;
    }

    public int getSize() {
        return size;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getStringId() {
        // Concatenation with an empty literal yields the decimal form, so 1234 becomes "1234".
        return chapterId + "";
    }

    /**
     * 【W】是否不需要折扣
     * */
    public boolean isNoDiscount() {
        // Compares only the two counts: 50 and 50 give true, and 50 and 40 give false.
        return originResourceCount == discountResourceCount;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscountResourceCount(int discountResourceCount) {
        this.discountResourceCount = discountResourceCount;
    }

    public void setOriginResourceCount(int originResourceCount) {
        this.originResourceCount = originResourceCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
