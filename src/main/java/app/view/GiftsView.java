package app.view;

import com.cymelix.kika.bean.HGiftsItemBean;

import java.util.List;

public interface GiftsView extends BaseView {
        /**
         * Refresh state is set separately from delivering the gift list.
         */
        void showGifts(List<HGiftsItemBean> data);

        void setRefreshing(boolean refreshing);
}
