/*
 * Extends BaseView with one callback taking a message list page plus a more flag.
 */
package app.view;

import com.cymelix.kika.bean.messageCenter.HMessageListItemBean;

import java.util.List;

public interface MessageView extends BaseView {
        void showMessages(List<HMessageListItemBean> data, boolean more);
}
