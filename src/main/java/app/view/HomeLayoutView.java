/*
 * Extends BaseView with a home layout list callback and a toggle for the refreshing state.
 */
package app.view;

import com.cymelix.kika.bean.homeData.HHomeLayoutBean;

import java.util.List;

public interface HomeLayoutView extends BaseView {

        void showHomeLayout(List<HHomeLayoutBean> data, boolean more, boolean layoutFixed);

        void setHomeRefreshing(boolean refreshing);
}
