/*
 * Serializable row of a gift fans ranking: avatar, display name, creation timestamp, the present's
 * id, icon and count, the rank position and the me flag. All accessors are plain except getName.
 */
package com.cymelix.kika.bean;

import android.text.TextUtils;

import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.R;

import java.io.Serializable;

public class HGiftFansRankItemBean implements Serializable {
    private String avatar;
    private long createTs;
    private boolean me;
    private String name;
    private int presentCount;
    private String presentIcon;
    private String presentId;
    /**
     * Stored as delivered; no base or range is checked.
     */
    private int rankIndex;

    /**
     * Falls back to the localized nick_not_set string when name is null or empty, reading it
     * through the application instance, so that instance must exist when this is called; the
     * stored name stays unchanged.
     */
    public String getName() {
        if (TextUtils.isEmpty(this.name)) {
            return KiKaApplication.getInstance().getResources().getString(R.string.nick_not_set);
        }
        return this.name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public long getCreateTs() {
        return this.createTs;
    }

    public int getPresentCount() {
        return this.presentCount;
    }

    public String getPresentIcon() {
        return this.presentIcon;
    }

    public String getPresentId() {
        return this.presentId;
    }

    public int getRankIndex() {
        return this.rankIndex;
    }

    public boolean isMe() {
        return this.me;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public void setMe(boolean me) {
        this.me = me;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresentCount(int presentCount) {
        this.presentCount = presentCount;
    }

    public void setPresentIcon(String presentIcon) {
        this.presentIcon = presentIcon;
    }

    public void setPresentId(String presentId) {
        this.presentId = presentId;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }
}
