package com.cymelix.kika.bean.bookDetail;

import java.io.Serializable;

public class HCopyrightInfo implements Serializable {
    private static final long serialVersionUID = -3447343579123614232L;
    private String authorInfo;
    private String copyrightInfo;
    private String dmcaEmail;
    /**
     * Defaults to false, so getShow reports false until setShow(true) is called.
     */
    private boolean show;

    public String getAuthorInfo() {
        return this.authorInfo;
    }

    public String getCopyrightInfo() {
        return this.copyrightInfo;
    }

    public String getDmcaEmail() {
        return this.dmcaEmail;
    }

    public boolean getShow() {
        return this.show;
    }

    public void setAuthorInfo(String authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setCopyrightInfo(String copyrightInfo) {
        this.copyrightInfo = copyrightInfo;
    }

    public void setDmcaEmail(String dmcaEmail) {
        this.dmcaEmail = dmcaEmail;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
