/*
 * Immutable pair of a description and a title, set once in the constructor. The constructor takes
 * the description first, so callers must pass it before the title.
 */
package com.cymelix.kika.bean;

import java.io.Serializable;

/**
 * A tip shown on the login screen.
 */
public class LoginTipItemBean implements Serializable {
    private String desc;
    private String title;

    public LoginTipItemBean(String desc, String title) {
        this.desc = desc;
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
