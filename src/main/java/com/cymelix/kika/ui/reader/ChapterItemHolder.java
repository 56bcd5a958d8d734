/*
 * Binds one chapter row: the title, a lock icon for unpaid chapters and a download icon. Colors
 * and icon images are chosen from the night-mode setting, which is read on every bind.
 */
package com.cymelix.kika.ui.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.bookDetail.HChaptersBean;

public class ChapterItemHolder extends BaseItemHolder<HChaptersBean> {

    private TextView titleView;
    private ImageView lockIcon;
    private ImageView downloadIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.item_chapter_list;
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.tv_chapter_item_title);
        lockIcon = findView(R.id.iv_chapter_item_lock);
        downloadIcon = findView(R.id.iv_chapter_item_download);
    }

    @Override
    public void bindData(final HChaptersBean model, final int position) {
        titleView.setText(model.getTitle());
        // A chapter counts as locked only when its pay state equals UNPAID_CHAPTER; every other
        // state shows as unlocked.
        boolean isLock = (model.getPayState() == HChaptersBean.UNPAID_CHAPTER);
        lockIcon.setVisibility(isLock ? View.VISIBLE : View.GONE);

        // In both themes, locked and unlocked titles get different colors. A night-mode change
        // shows only after the list rebinds.
        if (ReadSettings.getInstance().isNightMode()) {
            titleView.setTextColor(isLock ?
                    ContextCompat.getColor(getContext(), R.color.read_c_6e6e6e) :
                    ContextCompat.getColor(getContext(), R.color.read_c_565656));
            lockIcon.setImageResource(R.mipmap.ic_list_lock_night);
            downloadIcon.setImageResource(R.mipmap.list_download_night);
        } else {
            titleView.setTextColor(isLock ?
                    ContextCompat.getColor(getContext(), R.color.btn_blue) :
                    ContextCompat.getColor(getContext(), R.color.btn_gray));
            lockIcon.setImageResource(R.mipmap.ic_list_lock);
            downloadIcon.setImageResource(R.mipmap.list_download);
        }

        // The download icon shows only when isDownload is set and the chapter is not locked. For
        // example, isDownload true with UNPAID_CHAPTER stays hidden.
        if (model.isDownload) {
            if (isLock) {
                downloadIcon.setVisibility(View.GONE);
            } else {
                downloadIcon.setVisibility(View.VISIBLE);
            }
        } else {
            downloadIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Overrides the color bindData has just set, so it must be called after bindData;
     * ChapterListAdapter calls it for the selected chapter.
     */
    public void highlightCurrent() {
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
        titleView.setSelected(true);
    }
}
