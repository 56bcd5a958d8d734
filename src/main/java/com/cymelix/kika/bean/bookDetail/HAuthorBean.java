/*
 * Holds one author's profile: avatar, nickname, uid, intro, book and follower counts, a follow
 * flag and a list of HomeBook entries. Each value is read and written through plain getters and
 * setters, with no checks and no derived values. The class is Serializable, so serialVersionUID
 * fixes the class version that Java serialization expects when it reads instances back.
 */
package com.cymelix.kika.bean.bookDetail;

import com.cymelix.kika.bean.homeData.HomeBook;

import java.io.Serializable;
import java.util.List;

public class HAuthorBean implements Serializable {
    private static final long serialVersionUID = 189316433148644783L;
    private String avatar;
    private int bookCount;
    /**
     * The getter and setter pass this reference through without copying it, so a caller that
     * changes the returned list also changes this bean. It stays null until it is set.
     */
    private List<HomeBook> bookList;
    private int followerCount;
    private boolean hasFollow;
    private String intro;
    private String nickname;
    private String uid;

    public String getAvatar() {
        return this.avatar;
    }

    public int getBookCount() {
        return this.bookCount;
    }

    public List<HomeBook> getBookList() {
        return this.bookList;
    }

    public int getFollowerCount() {
        return this.followerCount;
    }

    public boolean getHasFollow() {
        return this.hasFollow;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public void setBookList(List<HomeBook> bookList) {
        this.bookList = bookList;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
