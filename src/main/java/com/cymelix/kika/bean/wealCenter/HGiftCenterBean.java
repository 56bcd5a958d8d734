/*
 * Holds the reward-centre data: the check-in list, the daily tasks as HWealBean objects, an ad
 * interval and a flag, with getters only and no way to change them here.
 */
package com.cymelix.kika.bean.wealCenter;

import java.io.Serializable;
import java.util.List;

/**
 * The rewards centre: the check-in days and the daily tasks.
 */
public class HGiftCenterBean implements Serializable {
    /**
     * Null when never assigned; the getters hand back the stored lists themselves, not copies, so
     * changes made through them are seen by every holder of this object.
     */
    private List<HCheckInBean> dailyCheckList;
    private List<HWealBean> dailyGiftList;
    private int rewardAdInterval;
    private boolean presentValid;

    public List<HCheckInBean> getDailyCheckList() {
        return dailyCheckList;
    }

    public List<HWealBean> getDailyGiftList() {
        return dailyGiftList;
    }

    public int getRewardAdInterval() {
        return rewardAdInterval;
    }

    public boolean isPresentValid() {
        return presentValid;
    }
}
