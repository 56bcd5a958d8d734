/*
 * Describes one home module: its identifier, layout type, title, expiry timestamp, a more flag and
 * its entries. Entries stay as loosely typed maps from key to Object, so each consumer must know
 * the keys and cast the values for the given layout.
 */
package com.cymelix.kika.bean.homeData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HHomeLayoutBean implements Serializable {

    private static final long serialVersionUID = 3157771432998836902L;

    private String code;   //模块自定义标识

    private long expireTimestamp;

    private String layout;   //布局类型

    private String title;   //标题
    /**
     * Null until setData is called; map values are typed Object and must be cast by whoever reads
     * them.
     */
    private List<Map<String,Object>> data;    //结果

    /**
     * Starts false and changes only through setMore.
     */
    private boolean more = false;

    public String getCode() {
        return code;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getLayout() {
        return layout;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMore() {
        return more;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<Map<String, Object>> data) {
        this.data = data;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
