package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.HSubCategoryBean;
import com.cymelix.kika.bean.bookFetured.HTopDataBean;

import java.util.List;

public interface TopView extends BaseView {

        /**
         * Both methods take a gender and a more flag alongside the HNet response.
         */
        void showTopData(HNet<HTopDataBean> data, int gender, boolean more);

        void showSubCategoryList(HNet<List<HSubCategoryBean>> data, int gender, boolean more);
}
