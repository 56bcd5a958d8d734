/*
 * Wraps the list of HHomeTabItem tabs; the field is public, so it can be read or replaced without
 * the accessors.
 */
package com.cymelix.kika.bean.homeData;

import java.io.Serializable;
import java.util.List;

public class HHomeHeaderData implements Serializable{

    private static final long serialVersionUID = 4359881746253084768L;

    public List<HHomeTabItem> tabs;

    public List<HHomeTabItem> getTabs() {
        return tabs;
    }

    public void setTabs(List<HHomeTabItem> tabs) {
        this.tabs = tabs;
    }
}
