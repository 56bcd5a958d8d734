/*
 * Holds one home tab's content: an ordered list of HHomeLayoutBean modules and a loadMore flag
 * read through isLoadMore. The modules list is returned as stored, so changes made by callers
 * affect this object.
 */
package com.cymelix.kika.bean.homeData;

import java.io.Serializable;
import java.util.List;

public class HHomeTabData implements Serializable {

    private static final long serialVersionUID = -9037140756585861010L;

    private boolean loadMore;

    private List<HHomeLayoutBean> modules;

    public List<HHomeLayoutBean> getModules() {
        return modules;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setModules(List<HHomeLayoutBean> modules) {
        this.modules = modules;
    }
}
