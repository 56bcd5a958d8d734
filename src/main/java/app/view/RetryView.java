package app.view;

public interface RetryView extends BaseView {

        /**
         * Adds only a no-argument user-data-cleared state on top of BaseView.
         */
        void showUserDataCleared();

}
