/*
 * Wraps a list of HAuthorBean with a totalSize count. The two are set separately, and nothing here
 * keeps totalSize equal to the list's length.
 */
package com.cymelix.kika.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

public class HAuthorListBean implements Serializable {
    private static final long serialVersionUID = -987525168218312810L;
    private List<HAuthorBean> list;
    private int totalSize;

    public List<HAuthorBean> getList() {
        return this.list;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public void setList(List<HAuthorBean> list) {
        this.list = list;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
