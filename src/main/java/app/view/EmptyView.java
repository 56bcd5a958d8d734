package app.view;

public interface EmptyView extends BaseView {
        /**
         * Adds only a no-argument feedback-sent state on top of BaseView.
         */
        void showFeedbackSent();
}
