/*
 * Fills ReadViewActivity's view fields from its layout when the binding is created, and clears
 * them again in unbind. Each field is looked up once by its resource id. For all but two of them
 * the view is also checked against the field's declared class: ImageView, TextView, LinearLayout,
 * RelativeLayout, ListView, DrawerLayout, AppBarLayout or HPageView. The binding sets no
 * listeners, so unbind only has to drop its reference to the activity and null each field it
 * assigned. As with the other bindings, unbind may run once; calling it again after target is
 * cleared throws IllegalStateException.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cymelix.kika.R;
import com.cymelix.kika.ui.reader.HPageView;

import codec.StringDecoder;

public class ReadViewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind, and serves as the guard against a second
     * unbind.
     */
    private ReadViewActivity target;

    @UiThread
    public ReadViewActivity_ViewBinding(ReadViewActivity readViewActivity, View view) {
        this.target = readViewActivity;
        readViewActivity.mIvBack = Utils.findRequiredViewAsType(view, R.id.ivBack, StringDecoder.decode("", ""), ImageView.class);
        readViewActivity.ivOffline_books = Utils.findRequiredViewAsType(view, R.id.ivOffline_books, StringDecoder.decode("", ""), ImageView.class);
        readViewActivity.tvBookAddShelf = Utils.findRequiredViewAsType(view, R.id.tv_book_add_shelf, StringDecoder.decode("", ""), TextView.class);
        readViewActivity.mTvComment = Utils.findRequiredViewAsType(view, R.id.tv_comment, StringDecoder.decode("", ""), TextView.class);
        readViewActivity.tvCommentCount = Utils.findRequiredViewAsType(view, R.id.tv_comment_count, StringDecoder.decode("", ""), TextView.class);
        // findRequiredViewAsType checks the found view is a DrawerLayout; a layout giving this id
        // to another widget type fails here.
        readViewActivity.mDlSlide = Utils.findRequiredViewAsType(view, R.id.dl_slide, StringDecoder.decode("", ""), DrawerLayout.class);
        readViewActivity.mAblTopMenu = Utils.findRequiredViewAsType(view, R.id.abl_top_menu, StringDecoder.decode("", ""), AppBarLayout.class);
        // The page view is a custom HPageView, so the layout must inflate that exact class or a
        // subclass under this id.
        readViewActivity.mPvPage = Utils.findRequiredViewAsType(view, R.id.pv_page, StringDecoder.decode("", ""), HPageView.class);
        readViewActivity.mTvBookTitle = Utils.findRequiredViewAsType(view, R.id.tv_book_title, StringDecoder.decode("", ""), TextView.class);
        readViewActivity.mLlBottomMenu = Utils.findRequiredViewAsType(view, R.id.ll_bottom_menu, StringDecoder.decode("", ""), LinearLayout.class);
        readViewActivity.llBottomMenuContent = Utils.findRequiredViewAsType(view, R.id.ll_bottom_menu_content, StringDecoder.decode("", ""), LinearLayout.class);
        readViewActivity.mTvCategory = Utils.findRequiredViewAsType(view, R.id.tv_category, StringDecoder.decode("", ""), TextView.class);
        readViewActivity.mTvNightMode = Utils.findRequiredViewAsType(view, R.id.tv_night_mode, StringDecoder.decode("", ""), TextView.class);
        readViewActivity.mTvSetting = Utils.findRequiredViewAsType(view, R.id.tv_setting, StringDecoder.decode("", ""), TextView.class);
        readViewActivity.tvChapterCount = Utils.findRequiredViewAsType(view, R.id.tvChapterCount, StringDecoder.decode("", ""), TextView.class);
        readViewActivity.mBookReadTop = Utils.findRequiredViewAsType(view, R.id.book_read_top, StringDecoder.decode("", ""), RelativeLayout.class);
        readViewActivity.llChapterLayout = Utils.findRequiredViewAsType(view, R.id.ll_chapter_layout, StringDecoder.decode("", ""), LinearLayout.class);
        readViewActivity.ivBookCover = Utils.findRequiredViewAsType(view, R.id.iv_book_cover, StringDecoder.decode("", ""), ImageView.class);
        // The two chapter line views use findRequiredView with no class check, so any View type is
        // accepted and the fields are held as plain View.
        readViewActivity.vChapterLine1 = Utils.findRequiredView(view, R.id.v_chapter_line1, StringDecoder.decode("", ""));
        readViewActivity.vChapterLine2 = Utils.findRequiredView(view, R.id.v_chapter_line2, StringDecoder.decode("", ""));
        readViewActivity.tvBookName = Utils.findRequiredViewAsType(view, R.id.tv_bookName, StringDecoder.decode("", ""), TextView.class);
        readViewActivity.tvAuthorName = Utils.findRequiredViewAsType(view, R.id.tv_author_name, StringDecoder.decode("", ""), TextView.class);
        readViewActivity.ivChapterAscend = Utils.findRequiredViewAsType(view, R.id.iv_chapter_ascend, StringDecoder.decode("", ""), ImageView.class);
        // Bound as a ListView; its adapter and item handling are set elsewhere, since this binding
        // attaches none.
        readViewActivity.mLvCategory = Utils.findRequiredViewAsType(view, R.id.lv_category, StringDecoder.decode("", ""), ListView.class);
        readViewActivity.tvBookSeries = Utils.findRequiredViewAsType(view, R.id.tv_bookSeries, StringDecoder.decode("", ""), TextView.class);
        // As with every view here, only the reference is stored; visibility and clicks are left to
        // the activity.
        readViewActivity.llGuide = Utils.findRequiredViewAsType(view, R.id.ll_guide, StringDecoder.decode("", ""), LinearLayout.class);
        readViewActivity.tvGuideOk = Utils.findRequiredViewAsType(view, R.id.tv_guideOk, StringDecoder.decode("", ""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy of target is taken so that the field can be cleared first, while the copy
        // is still used to null the views.
        ReadViewActivity readViewActivity = this.target;
        if (readViewActivity != null) {
            // Clearing target before the view fields means a second call takes the throw branch
            // instead of silently doing nothing.
            this.target = null;
            readViewActivity.mIvBack = null;
            readViewActivity.ivOffline_books = null;
            readViewActivity.tvBookAddShelf = null;
            readViewActivity.mTvComment = null;
            readViewActivity.tvCommentCount = null;
            readViewActivity.mDlSlide = null;
            readViewActivity.mAblTopMenu = null;
            readViewActivity.mPvPage = null;
            readViewActivity.mTvBookTitle = null;
            readViewActivity.mLlBottomMenu = null;
            readViewActivity.llBottomMenuContent = null;
            readViewActivity.mTvCategory = null;
            readViewActivity.mTvNightMode = null;
            readViewActivity.mTvSetting = null;
            readViewActivity.tvChapterCount = null;
            readViewActivity.mBookReadTop = null;
            readViewActivity.llChapterLayout = null;
            readViewActivity.ivBookCover = null;
            readViewActivity.vChapterLine1 = null;
            readViewActivity.vChapterLine2 = null;
            readViewActivity.tvBookName = null;
            readViewActivity.tvAuthorName = null;
            readViewActivity.ivChapterAscend = null;
            readViewActivity.mLvCategory = null;
            readViewActivity.tvBookSeries = null;
            readViewActivity.llGuide = null;
            readViewActivity.tvGuideOk = null;
            // Returning here skips the throw, which runs only when target was already null.
            return;
        }
        // Reached only when unbind is called on a binding that was already unbound.
        throw new IllegalStateException(StringDecoder.decode("", ""));
    }
}
