package com.cymelix.kika.ui.reader;

/**
 * 阅读页面风格：文字颜色与背景颜色（颜色资源），最后一个为夜间模式
 */
public enum PageStyle {
    BG_0(2131099704, 2131100465),
    BG_1(2131099704, 2131100466),
    BG_2(2131099704, 2131100467),
    BG_3(2131099704, 2131100468),
    BG_4(2131099704, 2131100469),
    NIGHT(2131100621, 2131100470);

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
