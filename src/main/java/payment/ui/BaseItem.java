/*
 * One row of the purchase list holding a product list; setType changes which layout the adapter
 * picks for it.
 */
package payment.ui;

import com.cymelix.kika.bean.payment.HProduct;

import java.util.List;

import multitype.MultiTypeItem;

/**
 * An item of the purchase list; by default the grid of products (type 2 in PaymentItemAdapter).
 */
public class BaseItem implements MultiTypeItem {
    private int type = 2;
    /**
     * Null until setProducts is called.
     */
    private List<HProduct> products;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public List<HProduct> getProducts() {
        return products;
    }

    public void setProducts(List<HProduct> products) {
        this.products = products;
    }
}
