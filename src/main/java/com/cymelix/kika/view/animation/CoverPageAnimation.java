/*
 * Cover turn: the leaving page (bgBitmap) or the incoming one (nextBitmap) slides over a still
 * page, with a 30 px shadow strip along its moving edge.
 */
package com.cymelix.kika.view.animation;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import com.cymelix.kika.ui.reader.HPageView;

/**
 * 覆盖翻页：上层页面随手指移出或移入，带一条阴影
 */
public class CoverPageAnimation extends HoldablePageAnimation {
    private final GradientDrawable shadow = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66000000, 0x00000000});

    public CoverPageAnimation(int width, int height, HPageView view, PageAnimationCallback callback) {
        super(width, height, view, callback);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float offset = getOffset();
        int edge;
        // Forward, offset runs from 0 to -viewWidth and the leaving page's right edge is at
        // viewWidth + offset. Back, the previous page comes in from the left with its right edge
        // at offset.
        if (direction == Direction.NEXT) {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            canvas.drawBitmap(bgBitmap, offset, 0, null);
            edge = (int) (viewWidth + offset);
        } else {
            canvas.drawBitmap(bgBitmap, 0, 0, null);
            canvas.drawBitmap(nextBitmap, offset - viewWidth, 0, null);
            edge = (int) offset;
        }
        shadow.setBounds(edge, 0, edge + 30, viewHeight);
        shadow.draw(canvas);
    }
}
