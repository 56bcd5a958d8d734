/*
 * Extends BaseView with one callback taking a consume-list page plus a more flag.
 */
package app.view;

import com.cymelix.kika.bean.HConsumeListBean;

import java.util.List;

// 消费视图
public interface ConsumeView extends BaseView {
        void showConsumeList(List<HConsumeListBean> data, boolean more);
}
