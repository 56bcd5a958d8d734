/*
 * Chapter list adapter. It binds each row normally through the base adapter, then highlights the
 * row whose chapter id equals selectedChapterId.
 */
package com.cymelix.kika.ui.reader;

import android.view.View;
import android.view.ViewGroup;

import com.cymelix.kika.bean.bookDetail.HChaptersBean;

public class ChapterListAdapter extends BaseListAdapter<HChaptersBean> {

    /**
     * The initial 0 highlights nothing unless some chapter has id 0. Setting a new id redraws all
     * rows.
     */
    private long selectedChapterId = 0;

    public void setSelectedChapterId(long chapterId) {
        this.selectedChapterId = chapterId;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView =  super.getView(position, convertView, parent);
        ChapterItemHolder chapterItemHolder = (ChapterItemHolder) convertView.getTag();
        HChaptersBean chapter = getItem(position);
        // Runs after super.getView so that highlightCurrent overrides the colors bindData just
        // applied. The tag cast relies on createItemHolder returning a ChapterItemHolder.
        if (chapter.getId() == selectedChapterId) {
            chapterItemHolder.highlightCurrent();
        }
        return convertView;
    }

    @Override
    protected ItemHolder<HChaptersBean> createItemHolder(int viewType) {
        return new ChapterItemHolder();
    }
}
