package app.view;

import com.cymelix.kika.bean.bookDetail.HAuthorBean;

/**
 * Outcomes are data, followed, unfollowed, or an error code. Implementers handle each separately.
 */
public interface AuthorView extends BaseView {

        void showAuthor(HAuthorBean data);

        void showFollowed();

        void showAuthorError(int code);

        void showUnfollowed();
}
