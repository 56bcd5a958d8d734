/*
 * Shows an account transaction list. Each row has a signed amount and a source, and the first row
 * of each date also shows a date header. getDataViewType marks a row as a header when its date
 * differs from the previous item's, and bind shows the date only for that type. setDisplayMode
 * picks which of two StringDecoder sign prefixes goes in front of every amount.
 */
package com.cymelix.kika.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.HConsumeListBean;
import com.cymelix.kika.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.Locale;

import codec.StringDecoder;
import app.holder.BaseViewHolder;

public class HMyAccountAdapter extends RecyclerArrayAdapter<HConsumeListBean> {
    private final int TYPE_NORMAL = 0;
    private final int TYPE_HEADER = 1;

    /**
     * Mode 0 uses the first sign prefix and any other value the second. It is read at bind time,
     * so a change only shows on rows bound afterwards.
     */
    private int displayMode = 0;

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public HMyAccountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<HConsumeListBean> createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HConsumeListBean>(parent, R.layout.item_rec_view_account) {
            @Override
            public void bind(HConsumeListBean data, int position) {
                super.bind(data, position);
                String sign;
                if (displayMode == 0) {
                    sign = StringDecoder.decode("","");
                } else {
                    sign = StringDecoder.decode("","");
                }
                TextView number = findView(R.id.tv_number);
                // Resource types 1 and 2 format getCount with the gold or silver label; every
                // other type falls through to the count string.
                if(data.getResourceType() == 1){
                    number.setText(String.format(Locale.getDefault(), StringDecoder.decode("","")
                            , sign, data.getCount(), context.getResources().getString(R.string.user_gold)));
                }else if(data.getResourceType() == 2){
                    number.setText(String.format(Locale.getDefault(), StringDecoder.decode("","")
                            , sign, data.getCount(), context.getResources().getString(R.string.user_silver)));
                }else {
                    String str = data.getCountString();
                    // The count string is split on a StringDecoder separator. Each piece gets the
                    // sign in front and goes on its own line, so two pieces produce two signed
                    // lines separated by a newline.
                    String[] split = str.split(StringDecoder.decode("",""));
                    StringBuilder numBuilder = new StringBuilder();
                    for (int i = 0; i < split.length; i++) {
                        numBuilder.append(sign);
                        numBuilder.append(split[i]);
                        if (i != split.length - 1) {
                            numBuilder.append("\n");
                        }
                    }
                    // The fallback is used only when the split yields no pieces: the whole string
                    // is then formatted once with the sign.
                    if (TextUtils.isEmpty(numBuilder)) {
                        numBuilder.append(String.format(StringDecoder.decode("",""), sign, str));
                    }
                    number.setText(numBuilder);
                }


                TextView date = findView(R.id.tv_date);
                // viewType is the argument captured when the holder was created, so a holder's
                // header state is fixed. RecyclerView only reuses a holder for items of the same
                // view type.
                if (viewType == TYPE_HEADER) {
                    date.setVisibility(View.VISIBLE);
                    date.setText(data.getDate());
                } else {
                    date.setVisibility(View.GONE);
                }

                self.setText(R.id.tv_from, data.getFrom());
            }
        };
    }

    @Override
    public int getDataViewType(int position) {
        // The first row always starts a date group, so getItem(position - 1) below is never
        // reached with position 0.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (!TextUtils.equals(getItem(position).getDate(), getItem(position - 1).getDate())) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }
}
