/*
 * Carries the data for a batch subscription: two balances, a VIP flag and the list of
 * HBatchConfigBean options. getTextBalance is the only derived value, joining both balances into
 * one display string.
 */
package com.cymelix.kika.bean.bookOrder;

import java.io.Serializable;
import java.util.List;

import codec.StringDecoder;

/**
 * 批量订阅内容
 * */
public class HBatchContent implements Serializable {

    private static final long serialVersionUID = 4170176595668327881L;

    /**
     * 余额
     * */
    private int bidBalance;
    /**
     * 配置
     * */
    private List<HBatchConfigBean> config;
    /**
     * 优惠券
     * */
    private int couponBalance;
    /**
     * 是否vip
     * */
    private boolean vip;

    public int  getBidBalance() {
        return bidBalance;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object.
     */
    public List<HBatchConfigBean> getConfig() {
        return config;
    }

    public int getCouponBalance() {
        return couponBalance;
    }

    public String getTextBalance() {
        // Joins bidBalance, a decoded text piece, couponBalance, then a second decoded piece, in
        // that order; int plus String concatenation turns each balance into decimal text, so 30
        // becomes "30".
        return bidBalance + StringDecoder.decode("", "")
                + couponBalance + StringDecoder.decode("", "");
    }

    public boolean getVip() {
        return vip;
    }

    public void setBidBalance(int bidBalance) {
        this.bidBalance = bidBalance;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }

    public void setConfig(List<HBatchConfigBean> config) {
        this.config = config;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
