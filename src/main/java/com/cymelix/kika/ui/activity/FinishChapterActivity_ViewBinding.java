/*
 * Binds FinishChapterActivity's fifteen view fields to views in a layout and releases them again.
 * The constructor looks up each id in source and assigns the result to the matching field. unbind,
 * the Unbinder counterpart, sets the same fields and its own target reference to null.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codec.StringDecoder;

import com.cymelix.kika.R;
import com.cymelix.kika.view.HLastChapterBanner;

public class FinishChapterActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; unbind sets it to null so that a second call is
   * detected.
   */
  private FinishChapterActivity target;

  @UiThread
  public FinishChapterActivity_ViewBinding(FinishChapterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, so a layout that drops or retypes one of these views fails here at bind time
    // rather than later. The decoded string is the description passed into that lookup.
    target.tvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_status, StringDecoder.decode("", ""), TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, StringDecoder.decode("", ""), TextView.class);
    target.tvCurrentRecommendBookName = Utils.findRequiredViewAsType(source, R.id.tv_current_recommend_book_name, StringDecoder.decode("", ""), TextView.class);
    target.tvCurrentRecommendBookFirstChapter = Utils.findRequiredViewAsType(source, R.id.tv_current_recommend_book_first_chapter, StringDecoder.decode("", ""), TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, StringDecoder.decode("", ""), TextView.class);
    target.tvReadRecommend = Utils.findRequiredViewAsType(source, R.id.tv_read_recommend, StringDecoder.decode("", ""), TextView.class);
    target.bannerRecommendBook = Utils.findRequiredViewAsType(source, R.id.bannerRecommendBook, StringDecoder.decode("", ""), HLastChapterBanner.class);
    target.tvHastenAuthor = Utils.findRequiredViewAsType(source, R.id.tv_hasten_author, StringDecoder.decode("", ""), TextView.class);
    target.rvSeries = Utils.findRequiredViewAsType(source, R.id.rv_series, StringDecoder.decode("", ""), RecyclerView.class);
    target.tvNoRecommendContent = Utils.findRequiredViewAsType(source, R.id.tv_no_recommend_content, StringDecoder.decode("", ""), TextView.class);
    target.tvNoRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_recommend_title, StringDecoder.decode("", ""), TextView.class);
    target.tvNoRecommendComment = Utils.findRequiredViewAsType(source, R.id.tv_no_recommend_comment, StringDecoder.decode("", ""), TextView.class);
    target.tvNoRecommendHastenAuthor = Utils.findRequiredViewAsType(source, R.id.tv_no_recommend_hasten_author, StringDecoder.decode("", ""), TextView.class);
    target.llNoRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_recommend_container, StringDecoder.decode("", ""), LinearLayout.class);
    target.llRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_container, StringDecoder.decode("", ""), LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishChapterActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.tvBookStatus = null;
    target.tvDesc = null;
    target.tvCurrentRecommendBookName = null;
    target.tvCurrentRecommendBookFirstChapter = null;
    target.tvComments = null;
    target.tvReadRecommend = null;
    target.bannerRecommendBook = null;
    target.tvHastenAuthor = null;
    target.rvSeries = null;
    target.tvNoRecommendContent = null;
    target.tvNoRecommendTitle = null;
    target.tvNoRecommendComment = null;
    target.tvNoRecommendHastenAuthor = null;
    target.llNoRecommendContainer = null;
    target.llRecommendContainer = null;
  }
}
