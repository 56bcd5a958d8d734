package app.view;

public interface ProgressView extends BaseView {

        void showProgress(int actionType);

        /**
         * An error code instead of showProgress's action type, plus a message string.
         */
        void showProgressMessage(int code, String message);
}
