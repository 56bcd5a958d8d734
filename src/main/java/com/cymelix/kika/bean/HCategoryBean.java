/*
 * Serializable category with a numeric id, a title and an icon, all read-only. Fields the server
 * omits stay 0 or null.
 */
package com.cymelix.kika.bean;

import java.io.Serializable;

/**
 * A top-level book category.
 */
public class HCategoryBean implements Serializable {
    private long id;
    private String title;
    private String icon;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
