/*
 * PageActionListener treats SCROLL apart: no header or footer, and content refreshed in place.
 */
package com.cymelix.kika.ui.reader;

/**
 * 翻页模式：覆盖、平移、无动画、上下滚动（序号存入阅读设置）
 */
public enum PageMode {
    COVER, SLIDE, NONE, SCROLL
}
