/*
 * Handles a tap on a reading-history row's add-to-shelf button. A signed-out user is sent to the
 * login screen. Otherwise the tap goes to the listener on the adapter that owns the holder, along
 * with the row's position and history record.
 */
package com.cymelix.kika.ui.adapter;

import android.view.View;

import com.cymelix.kika.bean.bookshelf.HReadHistory;
import com.cymelix.kika.ui.activity.LoginActivity;

import listener.SafeClickListener;
import app.image.UserManager2;

class BookClickHandler extends SafeClickListener{
    final HistoryHolder holder;
    final int position;
    final HReadHistory history;

    @Override
    protected void onSafeClick(View v) {
        if (!UserManager2.getInstance().isLoggedIn()){
            LoginActivity.start(this.holder.itemView.getContext());
            return;
        }

        // With no listener set on the adapter, a signed-in tap does nothing.
        if (this.holder.adapter.listener != null) {
            this.holder.adapter.listener.onItemClick(v, this.position, this.history);
        }
    }

    BookClickHandler(HistoryHolder historyHolder, int position, HReadHistory history) {
        this.holder = historyHolder;
        this.position = position;
        this.history = history;
    }
}
