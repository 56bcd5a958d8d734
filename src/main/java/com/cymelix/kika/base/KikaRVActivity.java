/*
 * Base activity for screens built around an EasyRecyclerView with paging. A subclass calls
 * initAdapter with its adapter class, which creates the adapter by reflection. It then wires item
 * clicks, pull-to-refresh, load-more, and the error and no-more views. pageIndex and pageSize are
 * left for subclasses to use when requesting pages.
 */
package com.cymelix.kika.base;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cymelix.kika.R;
import com.cymelix.kika.view.recyclerview.EasyRecyclerView;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.lang.reflect.Constructor;

import app.support.AdNetworkChecker;

import app.holder.ItemAction;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 描述：封装了 RecyclerView 的 activity 基类。
 */

public abstract class KikaRVActivity<T> extends HBaseActivity implements RecyclerArrayAdapter.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener,RecyclerArrayAdapter.LoadMoreListener{


    @BindView(R.id.recyclerView)
    protected EasyRecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<T> adapter;
    protected int pageIndex = 1;
    protected int pageSize = 20;

    /**
     * Looks for a constructor taking a Context, including non-public ones, and passes
     * this.context. Any failure is swallowed and null is returned, so it must run after onCreate
     * has set context.
     */
    public Object createInstance(Class<?> clazz) {
        Object instance = null;
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            instance = constructor.newInstance(this.context);
        } catch (Exception e) {
        }
        return instance;
    }

    /**
     * If the class lacks a Context constructor the adapter stays null, and setupRecyclerView then
     * skips all adapter wiring.
     */
    protected  void initAdapter(Class<? extends RecyclerArrayAdapter<T>> adapterClass, boolean refreshEnable, boolean loadMoreEnable, boolean asGrid){
        adapter = (RecyclerArrayAdapter<T>) createInstance(adapterClass);
        setupRecyclerView(refreshEnable, loadMoreEnable, asGrid);
    }
    protected void setupRecyclerView(boolean refreshEnable, boolean loadMoreEnable, boolean asGrid){
        if(adapter!=null) {
            adapter.setOnItemClickListener(this);
            // Tapping the error footer resumes load-more after a pause.
            adapter.setErrorView(R.layout.view_recycler_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.resumeMore();
                }
            });
            adapter.setNoMoreView(R.layout.view_no_more);

            if(loadMoreEnable){
                adapter.setMoreView(R.layout.view_more, this);
            }

            if(refreshEnable){
                if(mRecyclerView!=null){
                    mRecyclerView.setRefreshListener(this);
                }
            }
        }
        if(mRecyclerView!=null) {
            if(asGrid){
                // Grid mode uses three columns.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                mRecyclerView.setLayoutManager(gridLayoutManager);
            }else{
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(linearLayoutManager);
            }
            mRecyclerView.addDivider(ContextCompat.getColor(this, R.color.layout_background_gray), 1, 0, 0);
            mRecyclerView.setAdapterWithProgress(adapter);
        }
    }

    /**
     * Expects adapter and mRecyclerView to be set, since both are used before the context check.
     * It pauses load-more, stops the refresh spinner and shows the timeout message.
     */
    protected void onLoadFailed(){
        adapter.pauseMore();
        mRecyclerView.setRefreshing(false);
            if (context == null) return;
            try{
                mRecyclerView.showError(context.getString(R.string.err_request_timeout));
            }catch (Exception ex){
                ex.printStackTrace();
            }
    }

    @Override
    public void onRefresh() {
        // This base version only resets to page 1 and, when offline, pauses load-more; it starts
        // no request itself.
        pageIndex = 1;

        if(!AdNetworkChecker.isNetworkAvailable(getApplicationContext())){
            adapter.pauseMore();
        }
    }

    /**
     * Load-more callback; like onRefresh, it only pauses load-more when the network is
     * unavailable.
     */
    @Override
    public void execute() {

        if(!AdNetworkChecker.isNetworkAvailable(getApplicationContext())) {
            adapter.pauseMore();
        }
    }
}
