/*
 * Extends BaseView with one callback receiving a balance bean wrapped in HNet.
 */
package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.payment.HBalanceBean;

// 余额视图
public interface BalanceView extends BaseView {

        void showBalance(HNet<HBalanceBean> data);
}
