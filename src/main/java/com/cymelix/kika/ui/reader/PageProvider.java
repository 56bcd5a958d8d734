/*
 * Adds only a constructor to PageActionListener; its subclasses still implement the four abstract
 * chapter methods.
 */
package com.cymelix.kika.ui.reader;

import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;

/**
 * 页面加载器的基类，和 PageActionListener 是同一个类型（调用方用后者的名字）
 */
public abstract class PageProvider extends PageActionListener {

    protected PageProvider(HPageView pageView, HReco$RecommendBooks books) {
        super(pageView, books);
    }
}
