/*
 * Carries one chapter's text and metadata: id, order, title, an update timestamp held as a string,
 * a pay state and encryption flags. The content is stored exactly as given. Nothing here decrypts
 * it or checks encryptType against encrypted, so code that reads content must consult those flags
 * itself.
 */
package com.cymelix.kika.bean.chapterDetail;

import java.io.Serializable;

public class HChapterDetail implements Serializable {

    private static final long serialVersionUID = 3374933410130282757L;

    private String content;

    private int encryptType;

    /**
     * Stored apart from encryptType; setting one does not change the other.
     */
    private boolean encrypted;

    private long id;

    private int order;

    private int payState;

    private String title;

    private String updateTs;

    public String getContent() {
        return content;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public long getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public int getPayState() {
        return payState;
    }

    public String getStringId() {
        // Decimal string of id, e.g. 77 becomes "77"; never null since id is a primitive.
        return id+"";
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTs() {
        return updateTs;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTs(String updateTs) {
        this.updateTs = updateTs;
    }

}
