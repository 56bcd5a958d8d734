/*
 * Extends BaseView with one callback that delivers app update info.
 */
package app.view;

import com.cymelix.kika.bean.HAppUpdateInfoBean;

public interface AppUpdateView extends BaseView {

    void showAppUpdate(HAppUpdateInfoBean data);

}
