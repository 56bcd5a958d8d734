/*
 * Finds the author detail views inside the given source view, stores them in
 * HAuthorDetailActivity's fields, and attaches click listeners that forward taps on the intro,
 * avatar and close button to toggleIntro, onClickFollow and closeActivity. unbind reverses this by
 * nulling every field it set and detaching the three listeners. It can succeed only once per
 * binding.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymelix.kika.R;

import codec.StringDecoder;

public class HAuthorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks this binding as already released.
     */
    private HAuthorDetailActivity target;

    /**
     * Views that received click listeners are kept here so unbind can detach them.
     */
    private View introClickView;
    private View followClickView;
    private View closeClickView;

    @UiThread
    public HAuthorDetailActivity_ViewBinding(HAuthorDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_home, StringDecoder.decode("", ""), Toolbar.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand_introduction, StringDecoder.decode("", ""), ImageView.class);
        // Looked up untyped first because the same view both receives a listener and is cast into
        // tvAuthorIntro.
        view = Utils.findRequiredView(source, R.id.tv_author_intro, StringDecoder.decode("", ""));
        target.tvAuthorIntro = Utils.castView(view, R.id.tv_author_intro, StringDecoder.decode("", ""), TextView.class);
        introClickView = view;
        // DebouncingOnClickListener runs doClick only for the first of clicks arriving in quick
        // succession, so a double tap toggles the intro once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toggleIntro();
            }
        });
        target.tvStoriesTitle = Utils.findRequiredViewAsType(source, R.id.tv_stories_title, StringDecoder.decode("", ""), TextView.class);
        // The avatar image doubles as the follow button, so it is kept for its listener as well as
        // stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_author, StringDecoder.decode("", ""));
        target.ivAuthor = Utils.castView(view, R.id.iv_author, StringDecoder.decode("", ""), ImageView.class);
        followClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickFollow();
            }
        });
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, StringDecoder.decode("", ""), TextView.class);
        target.tvStoriesValue = Utils.findRequiredViewAsType(source, R.id.tv_stories_value, StringDecoder.decode("", ""), TextView.class);
        target.tvFollowValue = Utils.findRequiredViewAsType(source, R.id.tv_follow_value, StringDecoder.decode("", ""), TextView.class);
        target.rvAuthorBooks = Utils.findRequiredViewAsType(source, R.id.rv_author_books, StringDecoder.decode("", ""), RecyclerView.class);
        target.ivFollowStatus = Utils.findRequiredViewAsType(source, R.id.iv_follow_status, StringDecoder.decode("", ""), ImageView.class);
        target.tvAboutAuthorTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_author, StringDecoder.decode("", ""), TextView.class);
        target.rlAboutAuthorDetail = Utils.findRequiredViewAsType(source, R.id.rl_about_author, StringDecoder.decode("", ""), RelativeLayout.class);
        // The close button is looked up only to attach closeActivity; it is not stored on the
        // activity, so closeClickView is the only reference to it.
        view = Utils.findRequiredView(source, R.id.toolbar_close_home, StringDecoder.decode("", ""));
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HAuthorDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        // Nulled first, so the check above fails on any later call.
        this.target = null;

        target.mToolBar = null;
        target.ivExpand = null;
        target.tvAuthorIntro = null;
        target.tvStoriesTitle = null;
        target.ivAuthor = null;
        target.tvAuthorName = null;
        target.tvStoriesValue = null;
        target.tvFollowValue = null;
        target.rvAuthorBooks = null;
        target.ivFollowStatus = null;
        target.tvAboutAuthorTitle = null;
        target.rlAboutAuthorDetail = null;

        // Listeners are detached so the anonymous classes, which capture target, are no longer
        // reachable through these views.
        introClickView.setOnClickListener(null);
        introClickView = null;
        followClickView.setOnClickListener(null);
        followClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
