/*
 * Serializable check-in day with a day number, a gift count and flags for checked and today.
 * Getters only; unset flags read false.
 */
package com.cymelix.kika.bean.wealCenter;

import java.io.Serializable;

/**
 * One day of the daily check-in row.
 */
public class HCheckInBean implements Serializable {
    private int dayCount;
    private int giftCount;
    private boolean hasCheck;
    private boolean today;

    public int getDayCount() {
        return dayCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public boolean isToday() {
        return today;
    }
}
