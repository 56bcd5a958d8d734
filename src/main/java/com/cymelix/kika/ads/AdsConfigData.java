/*
 * Carries the ad and app settings that AdConfigManager.loadConfig parses with Gson, either from
 * the stored remote JSON or, when that is blank, from the bundled default asset. Gson matches JSON
 * keys to field names, and the ad space map leads on to AdSpaceList and AdPLatformData entries.
 * The field initializers act as defaults, because Gson builds the object through the implicit
 * no-argument constructor and then sets only the keys that are present.
 */
package com.cymelix.kika.ads;

import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.bean.HUpdateBean;
import com.cymelix.kika.ui.activity.HAboutActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AdsConfigData  implements Serializable {
    /**
     * Fixed so that Java serialization still accepts stored instances after the class's fields
     * change.
     */
    private static final long serialVersionUID = 8533312854911734790L;


    private int versionCode;
    private List<HUpdateBean> updateList;
    private List<Object> vipList;
    /**
     * Package-private fields are read directly inside the package; AdConfigManager compares
     * subVersions with 99 to detect the special version.
     */
    Map<String, AdSpaceList> adSpace;
    boolean enableAds2=true;
    int freeTime=15;
    int pageCount=10;
    boolean enableRating=false;
    int subVersions=0;
    String fbserver="";
    String okVersions="";
    private boolean gpError=false;
    boolean useNewCustomerService= true;
    String fbPageId="";


    /**
     * Compares the running version name with okVersions, ignoring case: okVersions "2.1.0" with
     * version name "2.1.0" gives true, while "2.1.1" gives false.
     */
    public boolean isOkVersion() {
        return HAboutActivity.getVersionName(KiKaApplication.getAppContext()).equalsIgnoreCase(okVersions);
    }
    public List<Object> getVipList() {
        return vipList;
    }

    public Map<String, AdSpaceList> getAdSpace() {
        return adSpace;
    }

    public boolean getEnableAds2(){
        return enableAds2;
    }

    public boolean getEnableRating(){
        return enableRating;
    }

    public String getFbPageId() {
        return fbPageId;
    }

    public String getFbserver() {
        return fbserver;
    }

    public int getFreeTime(){
       return freeTime;
    }

    public  String getOkVersions(){
        return okVersions;
    }

    public int getPageCount(){
        return pageCount;
    }

    public int getSubVersions() {
        return subVersions;
    }

    /**
     * Null when the JSON has no updateList key, so AdConfigManager checks for null before looping.
     */
    public List<HUpdateBean> getUpdateList(){
        return updateList;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isGpError() {
        return gpError;
    }

    public boolean isUseNewCustomerService() {
        return useNewCustomerService;
    }

    public void setAdSpace(Map<String, AdSpaceList> adSpace) {
        this.adSpace = adSpace;
    }

    public void setEnableAds2(boolean enableAds2) {
        this.enableAds2 = enableAds2;
    }

    public void setEnableRating(boolean enableRating) {
        this.enableRating = enableRating;
    }

    public void setFbserver(String fbserver) {
        this.fbserver = fbserver;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public void setGpError(boolean gpError) {
        this.gpError = gpError;
    }

    public void setOkVersions(String okVersions) {
        this.okVersions = okVersions;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setSubVersions(int subVersions) {
        this.subVersions = subVersions;
    }


    public void setUpdateList(List<HUpdateBean> updateList) {
        this.updateList = updateList;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVipList(List<Object> vipList) {
        this.vipList = vipList;
    }

}
