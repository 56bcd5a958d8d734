/*
 * Extends BaseView with one callback that receives an HBookSeries bean.
 */
package app.view;

import com.cymelix.kika.bean.bookDetail.HBookSeries;

public interface BookSeriesView extends BaseView {

        void showBookSeries(HBookSeries hBookSeries);

}
