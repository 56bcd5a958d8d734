/*
 * Binds the books of one home-page section, each given as a map of fields, into rows that may use
 * a grid layout, chosen by the first layout id. Each bind reads the fields under keys from
 * StringDecoder and sets whichever views the layout has. It shows up to three tags through a
 * nested BookTagAdapter and marks the first three positions with rank badges. In grid mode items
 * are narrowed to 80% of the screen and given margins by position. A click logs an event whose
 * name embeds prefix and then opens the book detail screen, so setPrefix should run before items
 * can be clicked.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.kika.R;
import com.cymelix.kika.ui.activity.HBookDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.image.ImageLoader;
import app.support.DisplayUtils;
import app.support.EventLogger;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;
import codec.StringDecoder;

public class HomeSectionAdapter extends BaseAdapter2<Map<String, Object>> {
    private String prefix;
    private final boolean useGridLayout;
    private final int horizontalMargin;
    private final int verticalMargin;

    /**
     * Builds the event name from a decoded head, the section prefix and a decoded tail; a prefix
     * that was never set appears as the text null, because Java string concatenation renders null
     * that way.
     */
    private void onBookClick(Long bookId, View v) {
        String event = StringDecoder.decode(
                "", "") + prefix + StringDecoder.decode(
                "", "");
        EventLogger.logEventName(event);
        HBookDetailActivity.start(context, bookId.toString());
    }

    /**
     * layoutIDs must hold at least one id because the grid check reads layoutIDs[0]; the margins
     * are converted from dp once here.
     */
    public HomeSectionAdapter(Context context, List<Map<String, Object>> data, @LayoutRes int... layoutIDs) {
        super(context, data, layoutIDs);
        this.useGridLayout = layoutIDs[0] == R.layout.item_section_book_with_grid_layout;
        horizontalMargin = DisplayUtils.dpToPx(17);
        verticalMargin = DisplayUtils.dpToPx(11);
    }

    /**
     * Tolerates null because not every layout has a badge view; positions 3 and up set resource 0,
     * which clears any badge a reused holder may still show.
     */
    private void setRankIcon(ImageView rankIcon, int position) {
        if (rankIcon != null) {
            switch (position) {
                case 0:
                    rankIcon.setImageResource(R.drawable.img_rank_badge_1);
                    break;
                case 1:
                    rankIcon.setImageResource(R.drawable.img_rank_badge_2);
                    break;
                case 2:
                    rankIcon.setImageResource(R.drawable.img_rank_badge_3);
                    break;
                default:
                    rankIcon.setImageResource(0);
                    break;
            }
        }

    }

    /**
     * The base binding runs first, then grid items get 80% of the screen width; for example, 1080
     * * 0.8 = 864 px.
     */
    @Override
    protected void bindItemView(ListItemHolder holder, int position) {
        super.bindItemView(holder, position);
        if (useGridLayout) {
            View view = holder.getItemView();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.width = (int) (DisplayUtils.getScreenWidthPixels() * 0.8);
            view.setLayoutParams(params);
        }
    }

    /**
     * Returns at once when the layout has no tag list and hides the list for null or empty tags.
     * Otherwise it installs a fresh horizontal layout manager and BookTagAdapter on every bind.
     */
    private void bindTags(List<String> tags, RecyclerView tagRecyclerView) {
        if (tagRecyclerView == null) {
            return;
        }
        if (tags == null || tags.isEmpty()) {
            tagRecyclerView.setVisibility(View.GONE);
        } else {
            tagRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // 最多展示 3 个 tag
            int maxCount = tags.size();
            if (maxCount > 3) {
                maxCount = 3;
            }
            List<String> shownTags = new ArrayList<>();
            // Copies the first maxCount tags; for example, five tags show only tags 0 to 2.
            for (int i = 0; i < maxCount; i++) {
                shownTags.add(tags.get(i));
            }
            BookTagAdapter adapter = new BookTagAdapter(context, shownTags);
            tagRecyclerView.setLayoutManager(linearLayoutManager);
            tagRecyclerView.setAdapter(adapter);
            tagRecyclerView.setHasFixedSize(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(final ListItemHolder holder, final int position, final Map<String, Object> item) {
        // Each value is cast to the type the views expect, so a map holding another type under
        // these keys throws ClassCastException here.
        final String name = (String) item.get(StringDecoder.decode(
                "", ""));
        final String category = (String) item.get(StringDecoder.decode(
                "", ""));
        final String author = (String) item.get(StringDecoder.decode("", ""));
        final String cover = (String) item.get(StringDecoder.decode(
                "", ""));
        final String desc = (String) item.get(StringDecoder.decode("", ""));
        final List<String> tags = (List<String>) item.get(StringDecoder.decode("", ""));

        final View itemView = holder.getItemView();
        if (useGridLayout) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Positions 0 to 2 get left and right margins and no bottom margin. From position 3
            // on, a position where (position + 1) is a multiple of 3 gets only a right margin, as
            // position 5 does. Every other position gets a right plus a bottom margin, as position
            // 4 does.
            if (position < 3) {
                // 顶行
                params.setMargins(horizontalMargin, 0, horizontalMargin, 0);
            } else {
                if ((position + 1) % 3 == 0) {
                    // 最后一列
                    params.setMargins(0, 0, horizontalMargin, 0);
                } else {
                    params.setMargins(0, 0, horizontalMargin, verticalMargin);
                }
            }
            itemView.setLayoutParams(params);
        }

        RecyclerView tagRecyclerView = holder.findViewById(R.id.tag_recycler_view);
        bindTags(tags, tagRecyclerView);

        // 分类
        TextView categoryView = holder.findViewById(R.id.tv_book_category);
        if (categoryView != null) {
            categoryView.setText(category);
        }

        // 作者
        TextView authorView = holder.findViewById(R.id.tv_book_author);
        // These null checks cover both missing data and layouts without the view, and the author
        // is trimmed of surrounding whitespace.
        if (author != null && authorView != null) {
            authorView.setText(author.trim());
        }
        // 名称
        TextView nameView = holder.findViewById(R.id.tv_book_name);
        if (name != null && nameView != null) {
            nameView.setText(name);
        }
        // 简介
        TextView introView = holder.findViewById(R.id.tv_book_desc);
        if (desc != null && introView != null) {
            introView.setText(desc);
        }
        // 封面
        ImageView coverView = holder.findViewById(R.id.iv_book_cover);
        if (coverView != null) {
            // The cover is drawn with all four corners rounded at radius 3, using the default
            // cover as placeholder.
            ImageLoader.loadRoundedCorners(context, cover,
                    R.drawable.img_default_book_cover, 3,
                    RoundedCornersTransformation.CornerType.ALL, coverView);
        }

        setRankIcon((ImageView) holder.findViewById(R.id.iv_rank_badge), position);
        // The id is read through HomeLayoutAdapter.getLong and captured by the click lambda, and
        // onBookClick calls toString on it.
        Long bookId = HomeLayoutAdapter.getLong(item, StringDecoder.decode("", ""));
        holder.getItemView().setOnClickListener((v) -> {
            onBookClick(bookId, v);
        });
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
