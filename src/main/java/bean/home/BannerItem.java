/*
 * Keeps the server's layout bean and turns its layout text into the item type.
 */
package bean.home;

import com.cymelix.kika.bean.homeData.HHomeLayoutBean;

/**
 * A home block filled from the server's layout bean; the bean's layout code is the block type.
 */
public class BannerItem extends HomeItem {
    private HHomeLayoutBean bean;

    public void setLayoutBean(HHomeLayoutBean bean) {
        this.bean = bean;
        try {
            // For example, a layout of " 3 " becomes type 3. A null bean, a null layout or
            // non-numeric text throws a RuntimeException, and the type falls back to 0.
            itemType = Integer.parseInt(bean.getLayout().trim());
        } catch (RuntimeException e) {
            itemType = 0;
        }
    }

    public HHomeLayoutBean getBean() {
        return bean;
    }
}
