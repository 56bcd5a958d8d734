/*
 * Wraps a list of HMessageListItemBean entries; the list is returned as stored and is null until
 * setList runs.
 */
package com.cymelix.kika.bean.messageCenter;

import java.io.Serializable;
import java.util.List;

public class HMessageListBean implements Serializable {

    private List<HMessageListItemBean> list;

    public List<HMessageListItemBean> getList() {
        return list;
    }

    public void setList(List<HMessageListItemBean> list) {
        this.list = list;
    }
}
