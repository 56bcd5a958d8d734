/*
 * Base of the reader's page-turn animations. It holds the view to redraw, the page size, a linear
 * Scroller and the start and current touch points, and subclasses supply touch handling and
 * drawing. Each updateScroll call copies the scroller's position into touchX and touchY and
 * invalidates the view, until the scroll is finished.
 */
package com.cymelix.kika.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.cymelix.kika.ui.reader.HPageView;

/**
 * 翻页动画基类
 *
 * 背景图 (bg) 保存正在离开的页面，下一页图 (next) 保存翻到的页面；静止时显示下一页图。
 */
public abstract class PageAnimation {
    public enum Direction {
        NONE, NEXT, PRE
    }

    public interface PageAnimationCallback {
        boolean hasPrev();

        boolean hasNext();

        void pageCancel();
    }

    protected final View view;
    protected final PageAnimationCallback callback;
    protected final Scroller scroller;
    protected final int viewWidth;
    protected final int viewHeight;
    protected Direction direction = Direction.NONE;
    protected boolean running = false;
    protected float startX, startY, touchX, touchY;

    protected PageAnimation(int width, int height, HPageView view, PageAnimationCallback callback) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.view = view;
        this.callback = callback;
        // Linear interpolation moves the page at a steady speed, so a duration set from the
        // distance gives the same speed for any distance.
        this.scroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    /**
     * Also resets the current point, so the distance from the start is zero until setEndPoint
     * moves it.
     */
    public void setStartPoint(int x, int y) {
        startX = x;
        startY = y;
        touchX = x;
        touchY = y;
    }

    public void setEndPoint(int x, int y) {
        touchX = x;
        touchY = y;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public boolean isRunning() {
        return running;
    }

    public void updateScroll() {
        if (scroller.computeScrollOffset()) {
            setEndPoint(scroller.getCurrX(), scroller.getCurrY());
            if (scroller.isFinished()) {
                running = false;
            }
            view.postInvalidate();
        }
    }

    public void abort() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            running = false;
            // Jumps to the scroll's end, so an interrupted turn shows its finished position rather
            // than stopping halfway.
            setEndPoint(scroller.getFinalX(), scroller.getFinalY());
            view.postInvalidate();
        }
    }

    public abstract void startAnimation();

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void draw(Canvas canvas);

    public abstract Bitmap getBgBitmap();

    public abstract Bitmap getNextBitmap();

    /**
     * Recycles both bitmaps, so nothing may be drawn from them afterwards.
     */
    public void release() {
        Bitmap bg = getBgBitmap();
        Bitmap next = getNextBitmap();
        if (bg != null) bg.recycle();
        if (next != null) next.recycle();
    }
}
