/*
 * Connects SearchActivity's view fields and click handlers to the inflated layout, and disconnects
 * them again. The constructor looks up each required view by ID and stores it in the activity's
 * fields. It wires the clear-history and close views to debouncing listeners that call the
 * activity's handlers. unbind reverses this once, nulling every field and detaching both listeners
 * before the base binding releases its own.
 */
package com.cymelix.kika.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymelix.kika.R;
import com.cymelix.kika.base.KikaRVActivity_ViewBinding;
import com.cymelix.kika.view.TagGroup;

import codec.StringDecoder;

public class SearchActivity_ViewBinding extends KikaRVActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind, which uses it to detect a second unbind.
     */
    private SearchActivity target;

    /**
     * Kept so unbind can remove the listener that the constructor attached.
     */
    private View clearHistoryView;
    private View closeView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        super(target, source);
        this.target = target;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search,
                StringDecoder.decode("", ""), EditText.class);
        target.tgHotSearch = Utils.findRequiredViewAsType(source, R.id.tg_hot_search,
                StringDecoder.decode("", ""), TagGroup.class);
        target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search,
                StringDecoder.decode("", ""), LinearLayout.class);
        target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history,
                StringDecoder.decode("", ""), RelativeLayout.class);
        target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history,
                StringDecoder.decode("", ""),
                RecyclerView.class);
        target.llPopularStories = Utils.findRequiredViewAsType(source, R.id.ll_popular_stories,
                StringDecoder.decode("", ""), LinearLayout.class);
        target.rvPopularBooks = Utils.findRequiredViewAsType(source, R.id.rv_popular_books,
                StringDecoder.decode("", ""), RecyclerView.class);
        target.nslContent = Utils.findRequiredViewAsType(source, R.id.nsl_content,
                StringDecoder.decode("", ""), NestedScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_clear_history, StringDecoder.decode("", ""));
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearSearchHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, StringDecoder.decode("", ""));
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeActivity();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        this.target = null;
        target.etSearch = null;
        target.tgHotSearch = null;
        target.llHotSearch = null;
        target.rlHistory = null;
        target.rvSearchHistory = null;
        target.llPopularStories = null;
        target.rvPopularBooks = null;
        target.nslContent = null;
        this.clearHistoryView.setOnClickListener(null);
        this.clearHistoryView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        // The base release runs last, after this class has dropped its own references.
        super.unbind();
    }
}
