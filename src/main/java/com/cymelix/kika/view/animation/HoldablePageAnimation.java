/*
 * Shared touch handling for the side-to-side page turns. A drag or tap fixes the direction and
 * start point, asks the callback whether a page lies that way, and moves touchX; subclasses draw
 * from getOffset in drawMove. On release, startAnimation scrolls to the finished or the cancelled
 * position. When a cancelled turn ends, updateScroll sets hold so draw keeps showing bgBitmap.
 */
package com.cymelix.kika.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.cymelix.kika.ui.reader.HPageView;

/**
 * 左右翻页动画（覆盖、平移、无动画）的公共部分
 *
 * 手势取消翻页后，动画保持显示离开前的页面 (bg)，直到页面重新绘制好后调用 releaseHold()。
 */
public abstract class HoldablePageAnimation extends PageAnimation {
    protected final Bitmap bgBitmap;
    protected final Bitmap nextBitmap;
    /**
     * Set while dragging back against the turn direction. It decides whether the release goes back
     * to 0 and whether pageCancel is called.
     */
    protected boolean cancel = false;
    private boolean moving = false;
    private boolean noNext = false;
    /**
     * While true and idle, draw shows bgBitmap instead of nextBitmap; cleared by releaseHold or a
     * new start point.
     */
    private boolean hold = false;
    private float moveX;

    protected HoldablePageAnimation(int width, int height, HPageView view, PageAnimationCallback callback) {
        super(width, height, view, callback);
        bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    }

    public void releaseHold() {
        hold = false;
    }

    @Override
    public void setStartPoint(int x, int y) {
        super.setStartPoint(x, y);
        cancel = false;
        hold = false;
    }

    /** 拖动距离，翻向下一页时为负 */
    protected float getOffset() {
        float dx = touchX - startX;
        if (direction == Direction.NEXT) {
            // Clamped to one page width in the turn direction. For example, on width 1080 a
            // forward drag of -1500 gives -1080, and a forward drag right of the start gives 0.
            return Math.max(-viewWidth, Math.min(0, dx));
        }
        return Math.max(0, Math.min(viewWidth, dx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                abort();
                setStartPoint(x, y);
                moveX = x;
                moving = false;
                noNext = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moving) {
                    moving = true;
                    // The first movement fixes the direction for the whole gesture.
                    direction = x > startX ? Direction.PRE : Direction.NEXT;
                    noNext = direction == Direction.NEXT ? !callback.hasNext() : !callback.hasPrev();
                } else if (!noNext) {
                    // 往回拖动表示取消翻页
                    cancel = direction == Direction.NEXT ? x > moveX : x < moveX;
                }
                moveX = x;
                if (!noNext) {
                    setEndPoint(x, y);
                    running = true;
                    view.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moving) {
                    // 点击左边翻上一页，右边翻下一页
                    direction = x < viewWidth / 2 ? Direction.PRE : Direction.NEXT;
                    // The start point moves to the edge the turn comes from, so the release
                    // animation runs a full page width.
                    int edge = direction == Direction.NEXT ? viewWidth : 0;
                    setStartPoint(edge, y);
                    noNext = direction == Direction.NEXT ? !callback.hasNext() : !callback.hasPrev();
                }
                // With no page in that direction nothing moves and the callback is not told.
                if (noNext) {
                    break;
                }
                if (cancel) {
                    callback.pageCancel();
                }
                startAnimation();
                view.invalidate();
                break;
        }
        return true;
    }

    @Override
    public void startAnimation() {
        // The scroll covers the gap from the present offset to the target. Example: forward with
        // offset -300 on width 1080 gives dx -780 and a duration of 400*780/1080 = 288 ms.
        float target = cancel ? 0 : (direction == Direction.NEXT ? -viewWidth : viewWidth);
        int dx = (int) (target - getOffset());
        int duration = Math.max(1, 400 * Math.abs(dx) / Math.max(1, viewWidth));
        scroller.startScroll((int) touchX, (int) touchY, dx, 0, duration);
        running = true;
        view.postInvalidate();
    }

    @Override
    public void updateScroll() {
        super.updateScroll();
        // When a cancelled return finishes, hold keeps the old page on screen and cancel is reset
        // for the next gesture.
        if (!running && cancel) {
            hold = true;
            cancel = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (running) {
            drawMove(canvas);
        } else {
            canvas.drawBitmap(hold ? bgBitmap : nextBitmap, 0, 0, null);
        }
    }

    protected abstract void drawMove(Canvas canvas);

    @Override
    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return nextBitmap;
    }
}
