package com.cymelix.kika.ui.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.ui.activity.HBookDetailActivity;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import adapters.HomeLayoutAdapter;

import app.holder.BaseViewHolder;
import app.image.ImageLoader;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import codec.StringDecoder;

import listener.SafeClickListener;

public class HRankItemAdapter extends RecyclerArrayAdapter<Map<String, Object>> {


    public View inflateTopThree(final ViewGroup parent, final List<Map<String, Object>> items) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_rank_head, parent, false);
        View item1 = v.findViewById(R.id.rl_item_1);
        View item2 = v.findViewById(R.id.rl_item_2);
        View item3 = v.findViewById(R.id.rl_item_3);
        item1.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Long id = HomeLayoutAdapter.getLong(items.get(0), StringDecoder.decode("", ""));
                HBookDetailActivity.start(HRankItemAdapter.this.getContext(), id.toString());
            }
        });
        item2.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Long id = HomeLayoutAdapter.getLong(items.get(1), StringDecoder.decode("", ""));
                HBookDetailActivity.start(HRankItemAdapter.this.getContext(), id.toString());
            }
        });
        item3.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Long id = HomeLayoutAdapter.getLong(items.get(2), StringDecoder.decode("", ""));
                HBookDetailActivity.start(HRankItemAdapter.this.getContext(), id.toString());
            }
        });

        return v;
    }

    public void bindTopThree(View view, List<Map<String, Object>> items) {
        RelativeLayout item1 = view.findViewById(R.id.rl_item_1);
        RelativeLayout item2 = view.findViewById(R.id.rl_item_2);
        RelativeLayout item3 = view.findViewById(R.id.rl_item_3);
        item1.setVisibility(View.INVISIBLE);
        item2.setVisibility(View.INVISIBLE);
        item3.setVisibility(View.INVISIBLE);

        Map<String, Object> item;
        if (items.size() >= 1) {
            item1.setVisibility(View.VISIBLE);
            ImageView img = view.findViewById(R.id.iv_img_1);
            TextView title = view.findViewById(R.id.tv_book_name_1);
            item = items.get(0);
            ImageLoader.loadRoundedCorners(getContext(), (String)item.get(StringDecoder.decode("", ""))  , R.drawable.default_cover, 3, RoundedCornersTransformation.CornerType.BOTTOM, img);
            title.setText((String)item.get(StringDecoder.decode("", "")));
        }
        if (items.size() >= 2) {
            item2.setVisibility(View.VISIBLE);
            ImageView img = view.findViewById(R.id.iv_img_2);
            TextView title = view.findViewById(R.id.tv_book_name_2);
            item = items.get(1);
            ImageLoader.loadRoundedCorners(getContext(), (String)item.get(StringDecoder.decode("", ""))  , R.drawable.default_cover, 3, RoundedCornersTransformation.CornerType.BOTTOM, img);
            title.setText((String)item.get(StringDecoder.decode("", "")));
        }
        if (items.size() >= 3) {
            item3.setVisibility(View.VISIBLE);
            ImageView img = view.findViewById(R.id.iv_img_3);
            TextView title = view.findViewById(R.id.tv_book_name_3);
            item = items.get(2);
            ImageLoader.loadRoundedCorners(getContext(), (String)item.get(StringDecoder.decode("", ""))  , R.drawable.default_cover, 3, RoundedCornersTransformation.CornerType.BOTTOM, img);
            title.setText((String)item.get(StringDecoder.decode("", "")));
        }

    }

    public HRankItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<Map<String, Object>> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Map<String, Object>>(parent, R.layout.item_h_rank) {
            @Override
            public void bind(Map<String, Object> item, int pos) {
                super.bind(item, pos);
                String picUrl = (String) item.get(StringDecoder.decode("", ""));
                self.loadImageCached(R.id.img, picUrl, R.drawable.default_cover);
                String name = (String)item.get(StringDecoder.decode("", ""));
                String update = (String)item.get(StringDecoder.decode("", ""));
                String author = (String)item.get(StringDecoder.decode("", ""));
                self.setText(R.id.tv_name, name)
                        .setText(R.id.tv_update,update)
                        .setText(R.id.tv_author,author);

            }
        };
    }
}
