package app.view;

public interface ErrorView extends BaseView {

        void showCommentPosted();

        /**
         * A second error path taking a code and message, separate from BaseView's showError(int).
         */
        void showErrorMessage(int code, String message);
}
