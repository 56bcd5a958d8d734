/*
 * Vertical scrolling reader. Content is clipped to the area inside the margins, and at most two
 * stacked page bitmaps are drawn, moved up by offset. Both drags and flings go through scrollBy,
 * which moves state and offset across page edges. It asks the callback whether a neighbour exists
 * and calls pageCancel when the reader scrolls back into the page it left.
 */
package com.cymelix.kika.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.cymelix.kika.ui.reader.HPageView;

/**
 * 上下滚动翻页
 *
 * 内容区在上下各留 marginHeight 的位置；页面接连排列，滚过一页的边界时向回调要相邻的页面。
 * state 为 1 时下一页在下面 (bg 为上面离开的页)，为 -1 时上一页在上面 (bg 为下面离开的页)。
 */
public class ScrollPageAnimation extends PageAnimation {
    private final int marginWidth;
    private final int marginHeight;
    private final int contentHeight;
    private final Bitmap bgBitmap;
    private final Bitmap nextBitmap;
    private VelocityTracker velocityTracker;
    /**
     * Distance scrolled from the resting page position; scrollBy keeps it smaller than one
     * contentHeight.
     */
    private int offset = 0;
    private int state = 0;
    private int lastY;
    private int lastFlingY;

    public ScrollPageAnimation(int width, int height, int marginWidth, int marginHeight,
                               HPageView view, PageAnimationCallback callback) {
        super(width, height, view, callback);
        this.marginWidth = marginWidth;
        this.marginHeight = marginHeight;
        // At least 1, so each page step in scrollBy changes offset and its loop ends.
        this.contentHeight = Math.max(1, height - marginHeight * 2);
        bgBitmap = Bitmap.createBitmap(width - marginWidth * 2, contentHeight, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(width - marginWidth * 2, contentHeight, Bitmap.Config.RGB_565);
    }

    /** dy > 0 时内容向上移动（往后读） */
    void scrollBy(int dy) {
        offset += dy;
        // Example with contentHeight 1000 at rest: scrollBy(1200) with a next page sets state 1.
        // Since 1200 ≥ 1000, offset drops to 200 and state to 0. The loop then sets state 1 again
        // and returns with offset 200.
        while (true) {
            if (state == 0) {
                if (offset > 0 && callback.hasNext()) {
                    state = 1;
                } else if (offset < 0 && callback.hasPrev()) {
                    state = -1;
                } else {
                    // At the first or last page the scroll stops: offset snaps to 0 and any fling
                    // ends.
                    if (offset != 0) scroller.forceFinished(true);
                    offset = 0;
                    return;
                }
            } else if (state == 1 && offset >= contentHeight) {
                offset -= contentHeight;
                state = 0;
            } else if (state == -1 && offset <= -contentHeight) {
                offset += contentHeight;
                state = 0;
            } else if (state * offset < 0) {
                // 滚回离开的那一页
                callback.pageCancel();
                // E.g. state 1 with offset -50: after pageCancel the loop runs again at state 0,
                // so the -50 can start a turn to the previous page.
                state = 0;
            } else {
                return;
            }
            // Landing exactly on a page edge leaves state 0 at rest.
            if (offset == 0) return;
        }
    }

    public void stop() {
        scroller.forceFinished(true);
        running = false;
        offset = 0;
        state = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int y = (int) event.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                running = false;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastY - y);
                lastY = y;
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // Negated so an upward flick, which has negative y velocity, scrolls forward like
                // an upward drag.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (velocity != 0) {
                    lastFlingY = 0;
                    // The fling starts at 0 with almost no limits; only the change in y between
                    // frames is used, through lastFlingY.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    running = true;
                }
                view.invalidate();
                break;
        }
        return true;
    }

    @Override
    public void updateScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Feeds the step since the last frame to scrollBy, which can end the fling at the
            // first or last page.
            scrollBy(y - lastFlingY);
            lastFlingY = y;
            if (scroller.isFinished()) {
                running = false;
            }
            view.postInvalidate();
        }
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void abort() {
        scroller.forceFinished(true);
        running = false;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(marginWidth, marginHeight, viewWidth - marginWidth, marginHeight + contentHeight);
        int top = marginHeight - offset;
        // E.g. with margin 40, contentHeight 1000 and offset 300 at state 1, bgBitmap is drawn at
        // y -260 and nextBitmap at 740.
        if (state == 1) {
            canvas.drawBitmap(bgBitmap, marginWidth, top, null);
            canvas.drawBitmap(nextBitmap, marginWidth, top + contentHeight, null);
        } else if (state == -1) {
            canvas.drawBitmap(nextBitmap, marginWidth, top - contentHeight, null);
            canvas.drawBitmap(bgBitmap, marginWidth, top, null);
        } else {
            canvas.drawBitmap(nextBitmap, marginWidth, top, null);
        }
        canvas.restore();
    }

    @Override
    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return nextBitmap;
    }
}
