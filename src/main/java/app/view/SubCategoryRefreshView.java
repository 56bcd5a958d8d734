/*
 * Extends BaseView with one callback taking an HNet-wrapped subcategory list plus a more flag, the
 * same shape as SubCategoryView.
 */
package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HSubCategoryBean;

import java.util.List;

public interface SubCategoryRefreshView extends BaseView {
        void showSubCategoryRefresh(HNet<List<HSubCategoryBean>> data, boolean more);
}
