/*
 * Slide turn: both pages move by the same offset, side by side. For example, forward with offset
 * -400 on width 1080 puts bgBitmap at -400 and nextBitmap at 680.
 */
package com.cymelix.kika.view.animation;

import android.graphics.Canvas;

import com.cymelix.kika.ui.reader.HPageView;

/**
 * 平移翻页：两页并排一起移动
 */
public class SlidePageAnimation extends HoldablePageAnimation {

    public SlidePageAnimation(int width, int height, HPageView view, PageAnimationCallback callback) {
        super(width, height, view, callback);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float offset = getOffset();
        if (direction == Direction.NEXT) {
            canvas.drawBitmap(bgBitmap, offset, 0, null);
            canvas.drawBitmap(nextBitmap, offset + viewWidth, 0, null);
        } else {
            canvas.drawBitmap(nextBitmap, offset - viewWidth, 0, null);
            canvas.drawBitmap(bgBitmap, offset, 0, null);
        }
    }
}
