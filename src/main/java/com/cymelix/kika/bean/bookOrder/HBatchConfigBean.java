/*
 * Describes one batch-purchase option: a code, a title, a batch size and a raw discount integer
 * that the getters divide by 10 to give display forms. Instances order by size, so sorting a list
 * of them puts the smallest batch first.
 */
package com.cymelix.kika.bean.bookOrder;

import java.io.Serializable;

/**
 * 批量购买配置项
 * */
public class HBatchConfigBean implements Serializable, Comparable<HBatchConfigBean> {

    private static final long serialVersionUID = -4980839774435323574L;

    private String code;
    private int discount;
    private int size;
    private String title;

    @Override
    public int compareTo(HBatchConfigBean o) {
        // Ascending by size: a batch of 10 compared with one of 20 gives -10, so it sorts first.
        return size - o.getSize();
    }

    public String getCode() {
        return code;
    }

    public int getDiscount() {
        // Integer division drops the last digit: 85 gives 8, and 100 gives 10.
        return discount / 10;
    }

    public float getFDiscount() {
        // Float division keeps the fraction: 85 gives 8.5.
        return discount / 10f;
    }

    /**
     * 【W】是否有折扣（100 表示无折扣）
     * */
    public boolean isShowDiscount() {
        return discount != 100;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIntDiscount() {
        // True when the raw value is a multiple of 10, such as 80, so getDiscount loses nothing;
        // 85 gives false.
        return discount % 10 == 0;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
