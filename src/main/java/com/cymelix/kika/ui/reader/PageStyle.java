/*
 * Pairs a text color resource with a background color resource for each reading style; all day
 * styles share one text color and differ only in background. PageActionListener resolves both
 * through ContextCompat and never stores NIGHT as the chosen day style.
 */
package com.cymelix.kika.ui.reader;

import com.cymelix.kika.R;

/**
 * 阅读页面风格：文字颜色与背景颜色（颜色资源），最后一个为夜间模式
 */
public enum PageStyle {
    BG_0(R.color.read_day_title, R.color.read_bg_1),
    BG_1(R.color.read_day_title, R.color.read_bg_2),
    BG_2(R.color.read_day_title, R.color.read_bg_3),
    BG_3(R.color.read_day_title, R.color.read_bg_4),
    BG_4(R.color.read_day_title, R.color.read_bg_5),
    NIGHT(R.color.read_night_title, R.color.read_bg_6);

    private final int fontColor;
    private final int bgColor;

    PageStyle(int fontColor, int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
