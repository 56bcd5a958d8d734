/*
 * Extends BaseView with one callback taking an author list bean and a more flag.
 */
package app.view;

import com.cymelix.kika.bean.bookDetail.HAuthorListBean;

public interface AuthorListView extends BaseView {
        void showAuthorList(HAuthorListBean data, boolean more);
}
