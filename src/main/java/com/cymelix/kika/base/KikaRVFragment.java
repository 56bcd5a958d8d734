/*
 * Base for list screens: a subclass builds its adapter by reflection through initAdapter, which
 * then sets up the bound EasyRecyclerView with a linear or three-column grid layout, error and
 * no-more footers, an optional load-more footer, and click and refresh listeners that point back
 * to this fragment. An injected callback is attached in initViews and detached in onDestroyView.
 * When a load fails, showLoadError pauses load-more and stops the refresh indicator.
 */
package com.cymelix.kika.base;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;

import app.holder.ItemAction;

import app.view.Callback;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.view.recyclerview.EasyRecyclerView;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.lang.reflect.Constructor;

import javax.inject.Inject;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * T1 is the callback type attached to this fragment's view; T2 is the item type the adapter holds.
 */
public abstract class KikaRVFragment<T1 extends Callback,T2>
        extends BaseFragment
        implements RecyclerArrayAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.LoadMoreListener {
    @BindView(R.id.recyclerView)
    protected EasyRecyclerView mRecyclerView;

    @Inject
    protected T1 callback;

    protected RecyclerArrayAdapter<T2> adapter;

    /**
     * Paging state left for subclasses: the first page number is 1 and the page size is 20.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;

    /**
     * Expects adapter to be assigned first, as initAdapter does; with a null adapter, all listener
     * and footer wiring is skipped.
     */
    protected void setupRecyclerView(boolean refreshable, boolean hasHeaderOrFooter, boolean isGrid) {
        if (this.mRecyclerView != null) {
            if (!isGrid) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
                mRecyclerView.addDivider(ContextCompat.getColor(activity, R.color.list_divider), 1, 0, 0);
            } else {
                // Grid mode uses three columns and adds no divider.
                mRecyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
            }
            mRecyclerView.setAdapterWithProgress(adapter);
        }

        if (this.adapter != null) {
            adapter.setOnItemClickListener(this);
            // Tapping the error footer calls resumeMore, so loading can retry after showLoadError
            // paused it.
            adapter.setErrorView(R.layout.view_more)
                    .setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            adapter.resumeMore();
                        }
                    });
            adapter.setNoMoreView(R.layout.view_nomore);
            // Only with hasHeaderOrFooter does the adapter get a load-more footer, with this
            // fragment as its LoadMoreListener.
            if (hasHeaderOrFooter)
                adapter.setMoreView(R.layout.layout_footer, this);
            // Pull-to-refresh is wired only when it is requested and the view is bound.
            if (refreshable && this.mRecyclerView != null)
                mRecyclerView.setRefreshListener(this);
        }
        mRecyclerView.clearItemDecorations();
    }

    @Override
    public void initViews() {
        if (callback != null) {
            callback.attachView(this);
        }
    }

    /**
     * Pauses load-more, whose error footer click resumes it, and stops the refresh indicator
     * before it shows an error message.
     */
    protected void showLoadError() {
        adapter.pauseMore();
        mRecyclerView.setRefreshing(false);

        // Without a context, the string resource cannot be read, so only the pause and the
        // indicator reset happen.
        if (context == null) {
            return;
        }

        // Any failure while showing the error is printed and swallowed.
        try {
            mRecyclerView.showError(context.getString(R.string.krefresh_free_content_error));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Builds an instance through the class's (Context) constructor; null if that fails.
    public Object createInstance(Class<?> clz) {
        Object obj = null;
        try {
            // Looks up a constructor that takes exactly one Context, even a non-public one, and
            // setAccessible lets it be called anyway; any reflective failure, including a missing
            // constructor, leaves obj null.
            Constructor<?> constructor = clz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            obj = constructor.newInstance(this.context);
        } catch (Exception ignored) {

        }
        return obj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (callback != null) {
            callback.detachView();
        }
    }

    @Override
    public void onRefresh() {
        // Only turns the refresh indicator on; no data is reloaded here.
        mRecyclerView.setRefreshing(true);
    }

    protected void initAdapter(Class<? extends RecyclerArrayAdapter<T2>> classAdapter,
                               boolean refreshable, boolean hasHeaderOrFooter, boolean isGrid) {
        // The cast matches because createInstance builds classAdapter itself; if construction
        // fails, adapter becomes null and setupRecyclerView skips its adapter wiring.
        adapter = (RecyclerArrayAdapter<T2>) createInstance(classAdapter);
        setupRecyclerView(refreshable, hasHeaderOrFooter, isGrid);
    }

    @Override
    public void execute() {
    }
}
