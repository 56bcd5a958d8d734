/*
 * Lists message-center entries in three row styles: plain text, text with a cover image, and text
 * with a wide banner image. getDataViewType maps each item's layout string to a type constant, and
 * createItemViewHolder builds the matching holder. The cover and image holders extend the text
 * holder and call its bind first, so every row shows the creation time, title, subtitle and read
 * or unread marking before its picture is added.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.messageCenter.HLayoutDataBean;
import com.cymelix.kika.bean.messageCenter.HMessageListItemBean;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.support.DisplayUtils;
import app.support.TextFormatUtils;
import codec.StringDecoder;
import app.holder.BaseViewHolder;
import app.image.ImageLoader;

public class HMessageCenterAdapter extends RecyclerArrayAdapter<HMessageListItemBean> {
    /**
     * View type ids returned by getDataViewType and switched on in createItemViewHolder; any value
     * other than the cover or image id builds a text holder.
     */
    private final int TYPE_TEXT = 0;
    private final int TYPE_COVER = 1;
    private final int TYPE_IMAGE = 2;

    private static class TextMessageHolder extends BaseViewHolder<HMessageListItemBean> {
        @Override
        public void bind(HMessageListItemBean data, int position) {
            self.setText(R.id.tv_message_create_time, TextFormatUtils.formatDate(data.getCreateTs(), StringDecoder.decode("","")));
            TextView messageTitleView = findView(R.id.tv_message_title);
            HLayoutDataBean layoutData = data.getLayoutData();
            // With no layout data, the title and subtitle are blanked so a recycled row doesn't
            // show stale text.
            if (layoutData == null) {
                messageTitleView.setText("");
                self.setText(R.id.tv_message_subtitle, "");
            } else {
                messageTitleView.setText(layoutData.getTitle());
                self.setText(R.id.tv_message_subtitle, layoutData.getSubtitle());
            }

            // Read messages get a white background and no icon. Unread ones get the dot drawable
            // to the left of the title and a grey background.
            if (data.getRead()) {
                messageTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                itemView.setBackgroundColor(ContextCompat.getColor(getContext(), com.cymelix.kika.R.color.white));
            } else {
                messageTitleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.dot1), null, null, null);
                itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.listview_bg_grey5));
            }
        }

        public TextMessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_rec_message_text);
        }

        /**
         * Lets the subclasses supply their own layout while reusing this bind.
         */
        public TextMessageHolder(ViewGroup parent, int itemLayoutId) {
            super(parent, itemLayoutId);
        }
    }

    private static class CoverMessageHolder extends TextMessageHolder {
        public CoverMessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_rec_message_cover);
        }

        @Override
        public void bind(HMessageListItemBean data, int position) {
            // Text binding runs first, then the cover is added. With no layout data, the loading
            // cover is shown in place of a remote image.
            super.bind(data, position);
            HLayoutDataBean layoutData = data.getLayoutData();
            ImageView coverView = findView(R.id.iv_thread_cover);
            if (layoutData == null) {
                coverView.setImageResource(R.drawable.img_book_loading_cover);
            } else {
                ImageLoader.loadWithPlaceholder(getContext(), layoutData.getCover(), R.drawable.img_book_loading_cover, coverView);
            }
        }

    }

    private static class ImageMessageHolder extends TextMessageHolder {
        public ImageMessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_rec_message_image);
            ImageView image = findView(R.id.iv_message_image);
            // The size is fixed once, when the holder is created: screen width minus the pixels
            // for 32dp, with height set to half the width. For example, on a 1080px screen where
            // 32dp is 96px, the image is 984 by 492.
            int width = DisplayUtils.getScreenWidthPixels() - DisplayUtils.dpToPx(32);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, width / 2);
            image.setLayoutParams(params);
        }

        @Override
        public void bind(HMessageListItemBean data, int position) {
            super.bind(data, position);
            HLayoutDataBean layoutData = data.getLayoutData();
            ImageView image = findView(R.id.iv_message_image);
            if (layoutData == null) {
                // Clearing the drawable keeps a recycled row from showing the previous message's
                // image.
                image.setImageDrawable(null);
            } else {
                // Only the top corners are rounded, by 8, and a loading placeholder shows until
                // the image arrives.
                ImageLoader.loadRoundedCorners(getContext(), layoutData.getImageUrl(), R.drawable.img_message_image_loading, 8, RoundedCornersTransformation.CornerType.TOP, image);
            }

        }
    }

    public HMessageCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<HMessageListItemBean> createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_COVER:
                return new CoverMessageHolder(parent);
            case TYPE_IMAGE:
                return new ImageMessageHolder(parent);
            default:
                return new TextMessageHolder(parent);
        }
    }

    // Chooses the holder type from the message's layout key; unknown keys fall back to plain text
    @Override
    public int getDataViewType(int position) {
        // The layout key is checked against two StringDecoder values: a match on the first picks
        // the cover row, a match on the second the image row.
        HMessageListItemBean item = getItem(position);
        String layout = item.getLayout();
        if (layout.equals(StringDecoder.decode("", ""))) {
            return TYPE_COVER;
        } else if (layout.equals(StringDecoder.decode("", ""))) {
            return TYPE_IMAGE;
        } else {
            return TYPE_TEXT;
        }
    }
}
