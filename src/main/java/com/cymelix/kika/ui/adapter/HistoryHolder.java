/*
 * Binds one reading-history row: the book title, chapter title and cover, plus an add-to-shelf
 * button that is hidden once the book is on the shelf. A tap on that button goes through
 * BookClickHandler to the listener on the owning HHistoryAdapter.
 */
package com.cymelix.kika.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookshelf.HReadHistory;

import app.holder.BaseViewHolder;

class HistoryHolder extends BaseViewHolder<HReadHistory> {
    @Override
    public void bind(HReadHistory data, int position) {
        super.bind(data, position);
        self.setText(R.id.tv_book_name, data.getBookTitle())
                .setText(R.id.tv_book_chapter_title, data.getChapterTitle())
                .loadImageWithFallback(R.id.iv_book_cover, data.getBookCover(), R.drawable.img_book_loading_cover);
        TextView addToBookShelfButton = findView(R.id.tv_add_to_book_shelf);
        // GONE rather than INVISIBLE, so the hidden button takes up no space in the row.
        int visibility = data.isHasAddShelf() ? View.GONE : View.VISIBLE;
        addToBookShelfButton.setVisibility(visibility);
        // A new handler is built on every bind so it carries this row's current position and
        // record.
        addToBookShelfButton.setOnClickListener(new BookClickHandler(this, position, data));
    }

    /**
     * Gives BookClickHandler access to the adapter's listener at click time.
     */
    final HHistoryAdapter adapter;

    HistoryHolder(HHistoryAdapter hHistoryAdapter, ViewGroup parent, int itemLayoutId) {
        super(parent, itemLayoutId);
        this.adapter = hHistoryAdapter;
    }
}
