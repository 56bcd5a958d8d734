/*
 * Extends BaseView with one callback taking a tag list bean plus a more flag.
 */
package app.view;

import com.cymelix.kika.bean.bookDetail.HTagListBean;

public interface TagListView extends BaseView {
        void showTagList(HTagListBean data, boolean more);
}
