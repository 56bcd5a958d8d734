/*
 * ButterKnife binding for LabraryFragment. The constructor looks up each of the fragment's
 * fourteen @BindView fields in the given root view, casts it to its type and assigns it. unbind
 * clears the same fields again. One binding instance serves one fragment view, and after unbind
 * the fragment's view fields stay null until a new binding is made for a new view.
 */
package com.cymelix.kika.ui.labrary;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class LabraryFragment_ViewBinding implements Unbinder {
  private LabraryFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing from source or the view has another type,
   * so every one of these ids must exist in the layout that source was inflated from.
   */
  @UiThread
  public LabraryFragment_ViewBinding(LabraryFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swl_refresh_layout, StringDecoder.decode("",""), SwipeRefreshLayout.class);
    target.rvTopRecommend = Utils.findRequiredViewAsType(source, R.id.rv_top_recommend, StringDecoder.decode("",""), RecyclerView.class);
    target.nslScrollView = Utils.findRequiredViewAsType(source, R.id.nsl_scroll_view, StringDecoder.decode("",""), NestedScrollView.class);
    target.rvBookShelf = Utils.findRequiredViewAsType(source, R.id.rv_book_shelf, StringDecoder.decode("",""), RecyclerView.class);
    target.rvPersonalise = Utils.findRequiredViewAsType(source, R.id.rv_personalise, StringDecoder.decode("",""), RecyclerView.class);
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, StringDecoder.decode("",""), RelativeLayout.class);
    target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, StringDecoder.decode("",""), RelativeLayout.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, StringDecoder.decode("",""), ImageView.class);
    target.iv_labrary_search = Utils.findRequiredViewAsType(source, R.id.iv_labrary_search, StringDecoder.decode("",""), ImageView.class);
    target.tv_edit_book = Utils.findRequiredViewAsType(source, R.id.tv_edit_book, StringDecoder.decode("",""), TextView.class);
    target.iv_labrary_gift = Utils.findRequiredViewAsType(source, R.id.iv_labrary_gift, StringDecoder.decode("",""), ImageView.class);
    target.ivLibraryHistory = Utils.findRequiredViewAsType(source, R.id.iv_library_history, StringDecoder.decode("",""), ImageView.class);
    target.tvFindBooks = Utils.findRequiredViewAsType(source, R.id.tv_find_books, StringDecoder.decode("",""), TextView.class);
    target.tvPersonaliseTitle = Utils.findRequiredViewAsType(source, R.id.tv_personalise_title, StringDecoder.decode("",""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws IllegalStateException; the target
    // reference is dropped before the fields are cleared.
    LabraryFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("",""));
    this.target = null;

    // The same fourteen fields set by the constructor are nulled, so the fragment keeps no view
    // references once its view is destroyed.
    target.mSwipeRefreshLayout = null;
    target.rvTopRecommend = null;
    target.nslScrollView = null;
    target.rvBookShelf = null;
    target.rvPersonalise = null;
    target.rl_empty_view = null;
    target.rlToolBar = null;
    target.ivTopBg = null;
    target.iv_labrary_search = null;
    target.tv_edit_book = null;
    target.iv_labrary_gift = null;
    target.ivLibraryHistory = null;
    target.tvFindBooks = null;
    target.tvPersonaliseTitle = null;
  }
}
