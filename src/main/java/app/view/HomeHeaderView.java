package app.view;

import com.cymelix.kika.bean.homeData.HHomeHeaderData;

public interface HomeHeaderView extends BaseView {
        /**
         * Takes the header bean and a gender, not an HNet wrapper.
         */
        void showHomeHeader(HHomeHeaderData data, int gender);
}
