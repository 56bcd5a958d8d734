/*
 * Describes one message entry: id, creation time, read flag, a jump string with its HJumpDataBean
 * payload, and a layout string with its HLayoutDataBean payload. The id is held as a primitive
 * long but exposed through boxed Long accessors.
 */
package com.cymelix.kika.bean.messageCenter;

import java.io.Serializable;

public class HMessageListItemBean implements Serializable {

    private static final long serialVersionUID = 5261029284495911152L;

    /**
     * Boxed, so it can be null when no creation time was set, unlike id.
     */
    private Long createTs;

    private long id;

    private String jump;

    private HJumpDataBean jumpData;

    private String layout;

    private HLayoutDataBean layoutData;

    private boolean read;

    public Long getCreateTs() {
        return createTs;
    }

    public Long getId() {
        // Autoboxes the primitive id, so this never returns null; an unset id gives 0.
        return id;
    }

    public String getJump() {
        return jump;
    }

    public HJumpDataBean getJumpData() {
        return jumpData;
    }

    public String getLayout() {
        return layout;
    }

    public HLayoutDataBean getLayoutData() {
        return layoutData;
    }

    public boolean getRead() {
        return read;
    }

    public void setCreateTs(Long createTs) {
        this.createTs = createTs;
    }

    public void setId(Long id) {
        // Unboxes its argument, so passing null throws NullPointerException.
        this.id = id;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setJumpData(HJumpDataBean jumpData) {
        this.jumpData = jumpData;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setLayoutData(HLayoutDataBean layoutData) {
        this.layoutData = layoutData;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

}
