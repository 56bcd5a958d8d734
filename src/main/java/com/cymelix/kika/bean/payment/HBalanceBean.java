/*
 * Snapshot of an account's payment state: bid and coupon balances, vip and ads flags, an unread
 * count, a country, and a price with its product id. Each field has one getter and one setter.
 * There are no derived values or checks, and every field starts at its Java default.
 */
package com.cymelix.kika.bean.payment;

import java.io.Serializable;

public class HBalanceBean implements Serializable {
    private static final long serialVersionUID = 1617415103397927966L;
    private boolean ads;
    private int bidBalance;
    private String country;
    private int couponBalance;
    /**
     * Price is kept as text, so no arithmetic or currency handling happens here.
     */
    private String price;
    private String productId;
    private int unreadCount;
    private boolean vip;

    public int getBidBalance() {
        return this.bidBalance;
    }

    public String getCountry() {
        return this.country;
    }

    public int getCouponBalance() {
        return this.couponBalance;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProductId() {
        return this.productId;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    /**
     * Reads the ads field; the getter's name matches neither the field nor its setter setAds, so
     * search for both names when renaming.
     */
    public boolean isEnableAds() {
        return this.ads;
    }

    public boolean isVip() {
        return this.vip;
    }

    public void setAds(boolean ads) {
        this.ads = ads;
    }

    public void setBidBalance(int bidBalance) {
        this.bidBalance = bidBalance;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCouponBalance(int couponBalance) {
        this.couponBalance = couponBalance;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
