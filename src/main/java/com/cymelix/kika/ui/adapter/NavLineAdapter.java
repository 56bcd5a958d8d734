/*
 * Fills a list of navigation entries with a title and a cover image, and sends taps to a screen
 * chosen by the entry's type. Each entry is a map read by keys from StringDecoder.decode. setItems
 * must supply the list before the adapter is asked for its count or its views. getView reuses
 * recycled rows through the ViewHolder kept in the view's tag, then binds data and attaches a new
 * click listener for that position.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.ui.activity.FreeLimitedActivity;
import com.cymelix.kika.ui.activity.HBookListActivity;
import com.cymelix.kika.ui.activity.HCompleteBookActivity;
import com.cymelix.kika.ui.activity.TopCateListActivity;
import com.cymelix.kika.ui.activity.TopRankActivity;

import java.util.List;
import java.util.Map;

import app.image.ImageLoader;
import codec.StringDecoder;

public class NavLineAdapter extends BaseAdapter {

    /**
     * Caches one row's child views so a recycled row skips repeated lookups.
     */
    static class ViewHolder {
        LinearLayout container;
        ImageView cover;
        TextView title;
    }

    Context context;
    List<Map<String, Object>> items;

    public NavLineAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated and its holder is stored as the tag; a recycled row gives back the
        // holder stored when it was first inflated.
        if (convertView == null) {
            v = inflater.inflate(R.layout.item_nav_line, null);
            viewHolder = new ViewHolder();
            viewHolder.title = v.findViewById(R.id.tv_title);
            viewHolder.container = v.findViewById(R.id.ll_nav_container);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> item = items.get(position);
        // Map values are cast to String, so any other type under these keys throws
        // ClassCastException.
        String title = (String) item.get(StringDecoder.decode("", ""));
        String cover = (String) item.get(StringDecoder.decode("", ""));
        // A null title leaves the text the row already shows, which on a recycled row is the
        // earlier entry's title.
        if (title != null && viewHolder.title != null) viewHolder.title.setText(title);

        viewHolder.cover = v.findViewById(R.id.iv_cate_cover);
        ImageLoader.loadWithPlaceholder(context, cover, R.drawable.cover_default, viewHolder.cover);

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again when the tap happens, so it comes from whatever list
                // setItems holds at that moment.
                Map<String, Object> item = items.get(position);
                String type = (String) item.get(StringDecoder.decode("", ""));
                String name = (String) item.get(StringDecoder.decode("", ""));

                String url = (String) item.get(StringDecoder.decode("", ""));
                // Matching ignores case, and a type that matches none of the five branches does
                // nothing. Every branch passes the entry's name, and the list branch also passes
                // its url.
                if (type.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                    Intent intent = new Intent(context, TopCateListActivity.class);
                    intent.putExtra(StringDecoder.decode("", ""), name);
                    context.startActivity(intent);
                } else if (type.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                    Intent intent = new Intent(context, TopRankActivity.class);
                    intent.putExtra(StringDecoder.decode("", ""), name);
                    context.startActivity(intent);
                } else if (type.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                    HBookListActivity.start(context,name,url);
                } else if (type.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                    Intent intent = new Intent(context, HCompleteBookActivity.class);
                    intent.putExtra(StringDecoder.decode("", ""), name);
                    context.startActivity(intent);
                } else if (type.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                    Intent intent = new Intent(context, FreeLimitedActivity.class);
                    intent.putExtra(StringDecoder.decode("", ""), name);
                    intent.putExtra(StringDecoder.decode("", ""),StringDecoder.decode("",""));
                    context.startActivity(intent);
                }
            }
        });
        return v;
    }

    /**
     * Keeps the given list reference and doesn't call notifyDataSetChanged, so callers refresh the
     * list view themselves.
     */
    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
