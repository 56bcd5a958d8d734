/*
 * Holds one comment: its id, the author's uid, avatar and name, the text, a timestamp, a score,
 * like and reply counts, and two flags. Every member except getUserName stores or returns a field
 * unchanged. getUserName is the only reader of userName, and it substitutes a localized resource
 * string when no name is present.
 */
package com.cymelix.kika.bean.bookDetail;

import android.content.Context;
import android.text.TextUtils;

import com.cymelix.kika.R;
import java.io.Serializable;

public class HComment implements Serializable {
	private static final long serialVersionUID = 8894341348944867156L;
	private String avatar;
	/**
	 * bookScore and likeCount start at 0 explicitly, which is the same as the Java default for int
	 * fields.
	 */
	private int bookScore = 0;
	private boolean canComment;
	private int commentCount;
	private long commentId;
	private long commentTimestamp;
	private String content;
	private boolean iLike;
	private int likeCount = 0;
	private String uid;
	private String userName;

	/**
	 * TextUtils.isEmpty is true for both null and "", so either gives the anonymous_user string. A
	 * name made only of spaces is returned as is. The context is used only in that fallback, but
	 * in that case it must be non-null.
	 */
	public String getUserName(Context context) {
		if (TextUtils.isEmpty(this.userName))
			return context.getResources().getString(R.string.anonymous_user);
		return this.userName;
	}

	public String getAvatar() {
		return this.avatar;
	}

	public int getBookScore() {
		return this.bookScore;
	}

	public boolean getCanComment() {
		return this.canComment;
	}

	public int getCommentCount() {
		return this.commentCount;
	}

	public long getCommentId() {
		return this.commentId;
	}

	public long getCommentTimestamp() {
		return this.commentTimestamp;
	}

	public String getContent() {
		return this.content;
	}

	public boolean getILike() {
		return this.iLike;
	}


	public int getLikeCount() {
		return this.likeCount;
	}

	public String getUid() {
		return this.uid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}


	public void setBookScore(int bookScore) {
		this.bookScore = bookScore;
	}

	public void setCanComment(boolean canComment) {
		this.canComment = canComment;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public void setCommentTimestamp(long commentTimestamp) {
		this.commentTimestamp = commentTimestamp;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setILike(boolean iLike) {
		this.iLike = iLike;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
