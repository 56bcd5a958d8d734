/*
 * Serializable chart with a title and an int type, exposed by getters only.
 */
package com.cymelix.kika.bean.chartRank;

import java.io.Serializable;

/**
 * A ranking chart (tab) of the rankings screen.
 */
public class HChartBean implements Serializable {
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
