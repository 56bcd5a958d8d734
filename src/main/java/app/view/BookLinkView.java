/*
 * Extends BaseView with callbacks for an HNet-wrapped book link and a list of home books.
 */
package app.view;

import com.cymelix.kika.base.HNet;
import com.cymelix.kika.bean.BookLinkBean;
import com.cymelix.kika.bean.homeData.HomeBook;

import java.util.List;

public interface BookLinkView extends BaseView {

        void showBookLink(HNet<BookLinkBean> data);

        void showHomeBooks(List<HomeBook> data);
}
