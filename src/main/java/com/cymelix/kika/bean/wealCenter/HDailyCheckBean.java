/*
 * Serializable reward result with a gift code, an added amount, two balances and a VIP flag. Only
 * addCount has a setter, so it is the one value a caller can change after the result arrives.
 */
package com.cymelix.kika.bean.wealCenter;

import java.io.Serializable;

/**
 * The result of a check-in or a completed task: the reward and the balances after it.
 */
public class HDailyCheckBean implements Serializable {
    private int giftCode;
    private int addCount;
    private int couponBalance;
    private int bidBalance;
    private boolean vip;

    public int getGiftCode() {
        return giftCode;
    }

    public int getAddCount() {
        return addCount;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public int getCouponBalance() {
        return couponBalance;
    }

    public int getBidBalance() {
        return bidBalance;
    }

    public boolean isVip() {
        return vip;
    }
}
