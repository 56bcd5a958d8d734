/*
 * Extends BaseView with one callback taking a category list plus an int index.
 */
package app.view;

import com.cymelix.kika.bean.HCategoryBean;

import java.util.List;

public interface CategoryView extends BaseView {

        void showCategories(List<HCategoryBean> data, int index);
}
