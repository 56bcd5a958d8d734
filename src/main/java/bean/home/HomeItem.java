/*
 * Serializable base of the home blocks. Subclasses set the protected type that getItemType
 * reports; it is 0 until set.
 */
package bean.home;

import java.io.Serializable;

/**
 * A block of the store's home page; its type picks the block's layout in HomeLayoutAdapter.
 */
public class HomeItem implements Serializable {
    protected int itemType;

    public int getItemType() {
        return itemType;
    }
}
