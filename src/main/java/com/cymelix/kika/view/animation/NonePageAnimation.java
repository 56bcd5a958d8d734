/*
 * No-animation turn: during a drag it shows the page the gesture would land on. startAnimation
 * stops at once instead of scrolling, so a release redraws the resting state right away.
 */
package com.cymelix.kika.view.animation;

import android.graphics.Canvas;

import com.cymelix.kika.ui.reader.HPageView;

/**
 * 无动画翻页：拖动时显示将要停留的页面，松手立即换页
 */
public class NonePageAnimation extends HoldablePageAnimation {

    public NonePageAnimation(int width, int height, HPageView view, PageAnimationCallback callback) {
        super(width, height, view, callback);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        canvas.drawBitmap(cancel ? bgBitmap : nextBitmap, 0, 0, null);
    }

    @Override
    public void startAnimation() {
        running = false;
        view.postInvalidate();
    }
}
