/*
 * Holds one ad platform entry of an ad space: an id, an ad type, a layout type, a next-ad flag and
 * two integer settings, read and written through plain getters and setters. Gson fills it when
 * AdConfigManager.loadConfig parses the ad config JSON through AdsConfigData and AdSpaceList.
 */
package com.cymelix.kika.ads;

import java.io.Serializable;

public class AdPLatformData  implements Serializable {

    private String platformId;
    private String adType;
    /**
     * Keys missing from the JSON leave these fields at their Java defaults: false, 0 or null.
     */
    private boolean nextAdEnable;
    private int platformIntervals;
    private int platformProportion;

    private String layoutType;

    public String getAdType() {
        return adType;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public boolean getNextAdEnable(){
        return nextAdEnable;
    }
    public String getPlatformId() {
        return platformId;
    }

    public int getPlatformIntervals() {
        return platformIntervals;
    }

    public int getPlatformProportion() {
        return platformProportion;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setNextAdEnable(boolean nextAdEnable) {
        this.nextAdEnable = nextAdEnable;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setPlatformIntervals(int platformIntervals) {
        this.platformIntervals = platformIntervals;
    }

    public void setPlatformProportion(int platformProportion) {
        this.platformProportion = platformProportion;
    }
}
