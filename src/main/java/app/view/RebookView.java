/*
 * Extends BaseView with callbacks for a rebook list, a book series, and the empty-series case.
 */
package app.view;

import com.cymelix.kika.bean.bookDetail.HBookSeries;
import com.cymelix.kika.bean.bookDetail.HRebookList;

public interface RebookView extends BaseView {

        void showRebookList(HRebookList data);

        void showSeries(HBookSeries data);

        void showSeriesEmpty();
}
