/*
 * Extends BaseView with callbacks for a shelf-add result, book data, and comment pages.
 */
package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookDetail.HCommentListBean;
import com.cymelix.kika.bean.bookDetail.HDataBean;

public interface BookDetailView extends BaseView {
    void showAddedToShelf(HNet result);

    void showBookData(HNet<HDataBean> data);

    /**
     * The index and more flag come as arguments next to the comment bean.
     */
    void showComments(HCommentListBean data, int index, boolean more);
}
