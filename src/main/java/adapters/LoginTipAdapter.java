/*
 * Fills R.layout.item_login_tip rows with each LoginTipItemBean's title and description, with no
 * click handling.
 */
package adapters;

import android.content.Context;

import com.cymelix.kika.R;
import com.cymelix.kika.bean.LoginTipItemBean;

import baseadapter.BaseAdapter2;
import baseadapter.ListItemHolder;

import java.util.List;

public class LoginTipAdapter extends BaseAdapter2<LoginTipItemBean> {
    public LoginTipAdapter(Context context, List<LoginTipItemBean> items) {
        super(context, items, R.layout.item_login_tip);
    }

    @Override
    protected void convert(ListItemHolder holder, int position, LoginTipItemBean data) {
        // The text is set again on every bind, so recycled rows always show the current bean.
        holder.setText(R.id.tv_login_tip_title, data.getTitle());
        holder.setText(R.id.tv_login_tip_desc, data.getDesc());
    }
}
