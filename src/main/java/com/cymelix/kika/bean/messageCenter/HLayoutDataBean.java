/*
 * Serializable display data of a message row: a title, a subtitle, a cover and an image URL, all
 * read-only and null when absent.
 */
package com.cymelix.kika.bean.messageCenter;

import java.io.Serializable;

/**
 * How a message is shown in the list.
 */
public class HLayoutDataBean implements Serializable {
    private String title;
    private String subtitle;
    private String cover;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCover() {
        return cover;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
