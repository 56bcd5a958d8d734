/*
 * Groups a title, a module type string and a list of HSubCategoryBean books. All three fields
 * start null and change only through the setters, and nothing ties moduleType to the contents of
 * the list.
 */
package com.cymelix.kika.bean.homeData;

import com.cymelix.kika.bean.HSubCategoryBean;

import java.io.Serializable;
import java.util.List;

public class HHomeMoreBean implements Serializable {
    private static final long serialVersionUID = -6870435410925524123L;

    private List<HSubCategoryBean> books;

    private String moduleType;

    private String title;

    public List<HSubCategoryBean> getBooks() {
        return books;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getTitle() {
        return title;
    }

    public void setBooks(List<HSubCategoryBean> books) {
        this.books = books;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
