/*
 * Serializable holder for an app update response: the outer object wraps a single upgrade entry,
 * and the nested type carries an app store link, a title, detail text and an int type code. It has
 * plain getters and setters only, with no validation.
 */
package com.cymelix.kika.bean;

import java.io.Serializable;

public class HAppUpdateInfoBean implements Serializable {
    private HUpdateInfoBean upgrade;

    public HUpdateInfoBean getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(HUpdateInfoBean upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * Entry held in upgrade; type is stored as given, and no meaning is enforced here.
     */
    public static class HUpdateInfoBean implements Serializable {
        private String appStoreUrl;
        private String detail;
        private String title;
        private int type;

        public String getAppStoreUrl() {
            return appStoreUrl;
        }

        public String getDetail() {
            return detail;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setAppStoreUrl(String appStoreUrl) {
            this.appStoreUrl = appStoreUrl;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
