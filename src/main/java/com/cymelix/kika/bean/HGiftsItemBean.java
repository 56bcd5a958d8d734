/*
 * Serializable gift with a text id, an icon and a count, exposed by getters only. Missing values
 * stay null or 0.
 */
package com.cymelix.kika.bean;

import java.io.Serializable;

/**
 * A gift that readers can send for a book: its icon and the number it counts for.
 */
public class HGiftsItemBean implements Serializable {
    private String id;
    private String icon;
    private int count;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }
}
