package app.view;

public interface ErrorView extends BaseView {

        void showNetworkError();

        /**
         * A second error path taking an index and text, separate from BaseView's showError(int).
         */
        void showErrorMessage(int index, String result);
}
