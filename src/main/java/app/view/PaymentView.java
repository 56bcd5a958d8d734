/*
 * Extends BaseView with callbacks for balance, products and a balance refresh, each wrapped in
 * HNet.
 */
package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.payment.HBalanceBean;
import com.cymelix.kika.bean.payment.HProductsBean;

public interface PaymentView extends BaseView {

        void showBalance(HNet<HBalanceBean> data);

        void showProducts(HNet<HProductsBean> data);

        /**
         * Takes the same argument type as showBalance, so implementers can handle a refresh
         * separately.
         */
        void showBalanceRefresh(HNet<HBalanceBean> data);
}
