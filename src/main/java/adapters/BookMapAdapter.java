package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cymelix.kika.R;
import com.cymelix.kika.ui.activity.HBookDetailActivity;

import app.image.ImageLoader;
import app.support.EventLogger;
import codec.StringDecoder;
import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;

import java.util.List;
import java.util.Map;

public class BookMapAdapter extends BaseAdapter2<Map<String, Object>> {

    String pageName;

    public BookMapAdapter(Context context, List<Map<String, Object>> items, int... layoutIds) {
        super(context, items, layoutIds);
    }

    @Override
    protected void convert(ListItemHolder holder, final int position, final Map<String, Object> data) {
        holder.setText(R.id.tv_book_title, (String) data.get(StringDecoder.decode("", "")));
        String cover = (String) data.get(StringDecoder.decode("", ""));
        ImageView iv_cover = holder.findView(R.id.iv_cover);
        if (cover != null && iv_cover != null) {
            ImageLoader.loadWithPlaceholder(context,
                    cover,
                    R.drawable.cover_default,
                    iv_cover);
        }
        final Long bookId = MapUtils.getLong(data,  StringDecoder.decode("", ""));

        holder.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventLogger.logEventName(StringDecoder.decode("", "")  + pageName+StringDecoder.decode("", ""));
                HBookDetailActivity.start(context, bookId.toString());
            }

        });

    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
