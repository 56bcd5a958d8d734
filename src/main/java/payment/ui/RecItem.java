/*
 * Adds one HRecProduct to BaseItem; type and products are inherited and keep their defaults unless
 * set.
 */
package payment.ui;

import com.cymelix.kika.bean.payment.HRecProduct;

/**
 * A recommended or count-down product of the purchase list.
 */
public class RecItem extends BaseItem {
    private HRecProduct product;

    public HRecProduct getProduct() {
        return product;
    }

    public void setData(HRecProduct product) {
        this.product = product;
    }
}
