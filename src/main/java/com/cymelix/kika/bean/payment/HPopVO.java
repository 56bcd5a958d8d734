/*
 * Serializable list of extra payment options with public fields. Each OtherItem has an id, a name,
 * an icon URL and a target URL. Only id and name have getters; the other fields are read directly.
 */
package com.cymelix.kika.bean.payment;

import java.io.Serializable;
import java.util.List;

/**
 * The other ways to pay offered beside the store's products.
 */
public class HPopVO implements Serializable {
    public List<OtherItem> i;
    /** whether the first of them is preselected */
    public boolean firstV;

    public static class OtherItem implements Serializable {
        public String id;
        public String name;
        public String iconUrl;
        public String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
