package app.view;

import com.cymelix.kika.bean.HGiftsItemBean;

import java.util.List;

public interface GiftsView extends BaseView {
        /**
         * The gift-sent result (onGiftSent) is reported separately from delivering the gift list.
         */
        void showGifts(List<HGiftsItemBean> data);

        void onGiftSent(boolean needsTopUp);
}
