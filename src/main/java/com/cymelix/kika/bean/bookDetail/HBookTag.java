/*
 * Holds a tag's numeric id, its title and the isCateType flag, exposed through plain accessors
 * with no logic.
 */
package com.cymelix.kika.bean.bookDetail;

import java.io.Serializable;

public class HBookTag implements Serializable {
    private static final long serialVersionUID = 814764640206496008L;
    private long id;
    private boolean isCateType;
    private String title;

    public long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isCateType() {
        return this.isCateType;
    }

    /**
     * The setter and getter are named setCateType and isCateType, so the field's "is" prefix is
     * not doubled in the accessor names.
     */
    public void setCateType(boolean isCateType) {
        this.isCateType = isCateType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
