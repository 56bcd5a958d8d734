/*
 * Extends BaseView with delivery of read-history pages, plus shelf-add success and error
 * callbacks.
 */
package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.bookshelf.HReadHistory;

import java.util.List;

public interface ReadHistoryView extends BaseView {

        void showReadHistory(List<HReadHistory> data, boolean more);

        void showAddToShelfError(int code);

        /**
         * Takes a raw HNet, the same shape as BookDetailView.showAddedToShelf.
         */
        void showAddedToShelf(HNet result);
}
