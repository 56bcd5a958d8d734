package app.view;

public interface RetryView extends BaseView {

        /**
         * Adds only a no-argument retry state on top of BaseView.
         */
        void showRetry();

}
