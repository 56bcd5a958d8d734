/*
 * Extends BaseView with callbacks for a shelf layout bean and a shelf end bean.
 */
package app.view;

import com.cymelix.kika.bean.bookshelf.HShelfEndBean;
import com.cymelix.kika.bean.bookshelf.HShelfLayoutBean;

public interface ShelfView extends BaseView {
        void showShelfLayout(HShelfLayoutBean data);

        void showShelfEnd(HShelfEndBean data);
}
