/*
 * Extends HProduct with a countdown length, an extra coupon count and a type string that
 * classifies the product. Its gift total adds the extra coupons to the inherited counts, while
 * getTotalGifts2 keeps the base sum.
 */
package com.cymelix.kika.bean.payment;

import codec.StringDecoder;

public class HRecProduct extends HProduct {
    private static final long serialVersionUID = 5028730121830904980L;
    private long countDownSeconds;
    private int moreCouponCount;
    private String type;

    // Returned in milliseconds.
    public long getCountDownSeconds() {
        // A stored value of 90 returns 90000; the multiplication is done in long.
        return this.countDownSeconds * 1000;
    }

    public int getMoreCouponCount() {
        return this.moreCouponCount;
    }

    @Override
    public int getTotalGifts() {
        // Example: couponCount 100, vipCouponCount 20 and moreCouponCount 30 give 150.
        return this.couponCount + this.vipCouponCount + this.moreCouponCount;
    }

    public int getTotalGifts2() {
        // Same sum as HProduct.getTotalGifts, so 100 and 20 give 120 and moreCouponCount is
        // ignored.
        return this.couponCount + this.vipCouponCount;
    }

    public String getType() {
        return this.type;
    }

    public boolean isCountdown() {
        // Case-insensitive match against a decoded constant; type must be set first, since a null
        // type throws NullPointerException here.
        if (this.type.equalsIgnoreCase(StringDecoder.decode("",""))) {
            return true;
        }
        return false;
    }

    public boolean isRec() {
        // Same pattern as isCountdown, checked against its own decoded constant.
        if (this.type.equalsIgnoreCase(StringDecoder.decode("",""))) {
            return true;
        }
        return false;
    }

    public void setCountDownSeconds(long countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    public void setMoreCouponCount(int moreCouponCount) {
        this.moreCouponCount = moreCouponCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
