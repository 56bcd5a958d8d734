/*
 * Base contract for views: an int error callback and a loading-hide callback.
 */
package app.view;

public interface BaseView {

        void showError(int code);

        void hideLoading();
}
