/*
 * Describes a purchasable product: bid count, coupon counts, id, price text, a second price field,
 * and order and product identifiers. HRecProduct extends it, reads the package-private counts
 * directly and overrides getTotalGifts.
 */
package com.cymelix.kika.bean.payment;

import java.io.Serializable;

public class HProduct implements Serializable {
    private static final long serialVersionUID = -4577607399241957485L;
    /**
     * Package-private so that HRecProduct in the same package can read these counts without
     * getters.
     */
    int bidCount;
    int couponCount;
    String id;
    String price;
    private int totalCouponCount;
    int vipCouponCount;
    String priceGP;
    /**
     * Public with no accessors; callers read and write these two fields directly.
     */
    public long orderId;
    public String productId;

    public HProduct() {
        // Non-null defaults: priceGP and productId read as empty strings and orderId as -1 until
        // they are assigned.
        this.priceGP = "";
        this.orderId = -1;
        this.productId = "";
    }

    public int getBidCount() {
        return this.bidCount;
    }

    public int getCouponCount() {
        return this.couponCount;
    }

    public String getId() {
        return this.id;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPriceGP() {
        return this.priceGP;
    }

    public int getTotalCouponCount() {
        return this.totalCouponCount;
    }

    public int getTotalGifts() {
        // Sums the two gift counts, so couponCount 100 and vipCouponCount 20 give 120;
        // totalCouponCount plays no part.
        return this.couponCount + this.vipCouponCount;
    }

    public int getVipCouponCount() {
        return this.vipCouponCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceGP(String priceGP) {
        this.priceGP = priceGP;
    }

    public void setTotalCouponCount(int totalCouponCount) {
        this.totalCouponCount = totalCouponCount;
    }

    public void setVipCouponCount(int vipCouponCount) {
        this.vipCouponCount = vipCouponCount;
    }
}
