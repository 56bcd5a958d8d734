/*
 * Extends BaseView with paired callbacks that show and dismiss a dialog.
 */
package app.view;

public interface DialogView extends BaseView {

        void showDialog();

        void dismissDialog();
}
