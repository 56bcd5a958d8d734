/*
 * Pairs a list of HComment with totalSize, which starts at 0 and is set on its own. Nothing here
 * ties totalSize to the list's length, and the list stays null until it is set.
 */
package com.cymelix.kika.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

public class HCommentListBean implements Serializable {
    private static final long serialVersionUID = -3180211541010049634L;
    private List<HComment> list;
    private int totalSize = 0;

    public List<HComment> getList() {
        return this.list;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public void setList(List<HComment> list) {
        this.list = list;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
