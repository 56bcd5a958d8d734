/*
 * Extends BaseView with one callback taking an HNet-wrapped subcategory list plus a more flag, the
 * same shape as SubCategoryRefreshView.
 */
package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HSubCategoryBean;

import java.util.List;

public interface SubCategoryView extends BaseView {
        void showSubCategories(HNet<List<HSubCategoryBean>> data, boolean more);
}
