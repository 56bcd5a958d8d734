package app.view;

public interface ProgressView extends BaseView {

        void showProgress(int realLength);

        /**
         * Same length argument as showProgress, plus a message string.
         */
        void showProgressMessage(int realLength, String messages);
}
