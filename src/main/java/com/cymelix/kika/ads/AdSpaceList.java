/*
 * Wraps the platform list of one ad space, held as a value of the adSpace map in AdsConfigData.
 */
package com.cymelix.kika.ads;

import java.io.Serializable;
import java.util.List;

public class AdSpaceList implements Serializable {

    private List<AdPLatformData> adPlatforms;

    public List<AdPLatformData> getAdPlatforms() {
        return adPlatforms;
    }

    public void setAdPlatforms(List<AdPLatformData> adPlatforms) {
        this.adPlatforms = adPlatforms;
    }

}
