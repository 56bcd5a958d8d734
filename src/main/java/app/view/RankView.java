/*
 * Extends BaseView with callbacks for HNet-wrapped rank items with a more flag, and for rank
 * categories.
 */
package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HCategoryBean;
import com.cymelix.kika.bean.chartRank.HRankItemBean;

import java.util.List;

public interface RankView extends BaseView {

        void showRankItems(HNet<HRankItemBean> data, boolean more);

        void showRankCategories(HNet<List<HCategoryBean>> data);
}
