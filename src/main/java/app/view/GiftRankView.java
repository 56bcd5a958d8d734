/*
 * Extends BaseView with one callback taking a page of gift fans rank items and a more flag.
 */
package app.view;

import com.cymelix.kika.bean.HGiftFansRankItemBean;

import java.util.List;

public interface GiftRankView extends BaseView {

        void showGiftRank(List<HGiftFansRankItemBean> data, boolean more);
}
