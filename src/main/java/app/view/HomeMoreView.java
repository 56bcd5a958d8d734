/*
 * Extends BaseView with one callback taking a home-more bean and a more flag.
 */
package app.view;

import com.cymelix.kika.bean.homeData.HHomeMoreBean;

public interface HomeMoreView extends BaseView {
        void showHomeMore(HHomeMoreBean data, boolean more);
}
