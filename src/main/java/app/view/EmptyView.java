package app.view;

public interface EmptyView extends BaseView {
        /**
         * Adds only a no-argument empty state on top of BaseView.
         */
        void showEmpty();
}
