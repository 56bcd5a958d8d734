package app.view;

import com.cymelix.kika.bean.wealCenter.HDailyCheckBean;
import com.cymelix.kika.bean.wealCenter.HGiftCenterBean;
import com.cymelix.kika.bean.wealCenter.HWealBean;

import java.util.List;

public interface WealView extends BaseView {

        void showWealList(List<HWealBean> data);

        /**
         * The gift centre's error code arrives as a plain int, separate from the list.
         */
        void showGiftCenterError(int code);

        void showDailyCheck(HDailyCheckBean data);

        /**
         * Same bean type as showDailyCheck, but a separate method so results stay distinct.
         */
        void showDailyCheckResult(HDailyCheckBean data);

        void showGiftCenter(HGiftCenterBean data);
}
