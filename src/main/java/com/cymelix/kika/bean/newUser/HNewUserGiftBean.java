/*
 * Carries a gift list of HWealBean entries; the list is stored and returned by reference and
 * starts null.
 */
package com.cymelix.kika.bean.newUser;

import com.cymelix.kika.bean.wealCenter.HWealBean;

import java.io.Serializable;
import java.util.List;

public class HNewUserGiftBean implements Serializable {
    private static final long serialVersionUID = -2888612608028128184L;

    private List<HWealBean> giftList;

    public List<HWealBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<HWealBean> giftList) {
        this.giftList = giftList;
    }
}
