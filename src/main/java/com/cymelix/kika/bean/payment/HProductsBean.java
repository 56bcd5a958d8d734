/*
 * Bundles the offers for a purchase screen: a list of HProduct items, a list of HRecProduct
 * recommendations, one ProductGift description and an HPopVO value. The class only stores and
 * returns them. The lists are returned as stored and no field is validated.
 */
package com.cymelix.kika.bean.payment;

import java.io.Serializable;
import java.util.List;

public class HProductsBean implements Serializable {
    private static final long serialVersionUID = -5399396627621018154L;
    private List<HProduct> product;
    /**
     * Reached only through getPopVO and setPopVO, whose names differ from the field's.
     */
    private HPopVO p;
    private ProductGift productGift;
    private List<HRecProduct> recProduct;

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing HProductsBean,
     * and Java code can create one only through an outer instance (outer.new ProductGift()).
     */
    public class ProductGift implements Serializable {
        /**
         * Per-day coupon count and duration in days are stored apart from totalCouponCount;
         * nothing here checks that, say, 10 per day over 7 days matches a total of 70.
         */
        private int couponCountPerDay;
        private int durationDay;
        private String id;
        private String price;
        private int totalBidCount;
        private int totalCouponCount;

        public int getCouponCountPerDay() {
            return this.couponCountPerDay;
        }

        public int getDurationDay() {
            return this.durationDay;
        }

        public String getId() {
            return this.id;
        }

        public String getPrice() {
            return this.price;
        }

        public int getTotalBidCount() {
            return this.totalBidCount;
        }

        public int getTotalCouponCount() {
            return this.totalCouponCount;
        }

        public void setCouponCountPerDay(int couponCountPerDay) {
            this.couponCountPerDay = couponCountPerDay;
        }

        public void setDurationDay(int durationDay) {
            this.durationDay = durationDay;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTotalBidCount(int totalBidCount) {
            this.totalBidCount = totalBidCount;
        }

        public void setTotalCouponCount(int totalCouponCount) {
            this.totalCouponCount = totalCouponCount;
        }
    }

    public List<HProduct> getProduct() {
        return this.product;
    }

    public HPopVO getPopVO() {
        return this.p;
    }

    public ProductGift getProductGift() {
        return this.productGift;
    }

    public List<HRecProduct> getRecProduct() {
        return this.recProduct;
    }

    public void setProduct(List<HProduct> product) {
        this.product = product;
    }

    public void setPopVO(HPopVO vo) {
        this.p = vo;
    }

    public void setProductGift(ProductGift productGift) {
        this.productGift = productGift;
    }

    public void setRecProduct(List<HRecProduct> recProduct) {
        this.recProduct = recProduct;
    }
}
