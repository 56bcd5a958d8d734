/*
 * Describes one home tab: a code, a title and whether it is selected.
 */
package com.cymelix.kika.bean.homeData;

import java.io.Serializable;

public class HHomeTabItem implements Serializable {

    private static final long serialVersionUID = 7841612607395353790L;

    private  String code;

    private boolean select;

    private String title;

    public String getCode() {
        return code;
    }

    /**
     * Uses the get prefix rather than is for a boolean; it returns false until setSelect(true)
     * runs.
     */
    public boolean getSelect() {
        return select;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
