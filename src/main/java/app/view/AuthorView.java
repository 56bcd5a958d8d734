package app.view;

import com.cymelix.kika.bean.bookDetail.HAuthorBean;

/**
 * Outcomes are data, empty, failure, or a page number. Implementers handle each separately.
 */
public interface AuthorView extends BaseView {

        void showAuthor(HAuthorBean data);

        void showAuthorEmpty();

        void showAuthorPage(int page);

        void showAuthorFailure();
}
