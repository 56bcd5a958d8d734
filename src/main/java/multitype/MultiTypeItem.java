/*
 * Lets an item report the type MultiTypeAdapter uses to pick its layout.
 */
package multitype;

/**
 * An item of a {@link MultiTypeAdapter}: its type picks the layout.
 */
public interface MultiTypeItem {
    int getItemType();
}
