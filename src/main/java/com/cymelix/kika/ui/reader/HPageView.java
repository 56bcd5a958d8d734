/*
 * Renders reader pages through a swappable PageAnimation and turns taps, drags and programmatic
 * requests into page turns. Touch events enter onTouchEvent, which either reports a center tap to
 * the PageTouchListener or forwards the gesture to the animation. The animation calls back through
 * animationCallback into hasNextPage, hasPrePage and cancelPageTurn, which notify the listener and
 * ask the PageActionListener from initPageProvider to prepare the page. onSizeChanged records the
 * size and marks the view ready, and setPageMode only builds an animation once that size is known.
 * onDraw paints bgColor first, then lets the animation draw over it.
 */
package com.cymelix.kika.ui.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cymelix.kika.bean.bookshelf.HReco$RecommendBooks;
import com.cymelix.kika.view.animation.CoverPageAnimation;
import com.cymelix.kika.view.animation.HoldablePageAnimation;
import com.cymelix.kika.view.animation.NonePageAnimation;
import com.cymelix.kika.view.animation.PageAnimation;
import com.cymelix.kika.view.animation.ScrollPageAnimation;
import com.cymelix.kika.view.animation.SlidePageAnimation;

import codec.StringDecoder;

public class HPageView extends View {
    // 动画类
    private PageAnimation pageAnimation;
    //触摸监听
    private PageTouchListener touchListener;
    //是否准备完毕。
    private boolean viewReady;
    private PageActionListener pageProvider;
    private int viewWidth = 0;
    private int viewHeight = 0;
    //起始点
    private int downX = 0;
    private int downY = 0;
    //是否移动了
    private boolean isMoved = false;
    //背景色
    private int bgColor = 0xFFCEC29C;
    /**
     * setPageMode stores the mode here even when the size is still unknown and no animation can be
     * built yet.
     */
    private PageMode pageMode = PageMode.COVER;
    //是否允许处理触摸
    private boolean touchEnabled = true;
    //中间点击区域
    private RectF clickArea = null;

    public HPageView(Context context) {
        this(context, null);
    }

    public HPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The animation asks hasNext or hasPrev before it moves a page, and calls pageCancel when a
     * drag is abandoned.
     */
    private PageAnimation.PageAnimationCallback animationCallback = new PageAnimation.PageAnimationCallback() {
        @Override
        public boolean hasNext() {
            return hasNextPage();
        }

        @Override
        public void pageCancel() {
            cancelPageTurn();
        }

        @Override
        public boolean hasPrev() {
            return hasPrePage();
        }
    };

    /**
     * Tells the listener first, then returns whether the provider could advance. Both
     * touchListener and pageProvider must be non-null here.
     */
    private boolean hasNextPage() {
        touchListener.onNextPageRequested();
        return pageProvider.turnToNextPage();
    }

    private boolean hasPrePage() {
        touchListener.onPrePageRequested();
        return pageProvider.turnToPrevPage();
    }

    private void cancelPageTurn() {
        touchListener.cancel();
        pageProvider.onTurnCancelled();
    }

    /**
     * A programmatic turn sets the start and end points to the same corner, so the animation
     * begins with zero drag distance. NEXT uses the bottom-right corner (viewWidth, viewHeight)
     * and PRE uses the bottom-left corner (0, viewHeight). When the provider has no page in that
     * direction, the method returns before starting the animation.
     */
    private void startPageTurn(PageAnimation.Direction direction) {
        if (touchListener == null) {
            return;
        }
        //如果动画正在播放，则取消动画播放
        abortAnimation();
        if(direction == PageAnimation.Direction.NEXT){
            final int x = viewWidth;
            final int y = viewHeight;
            pageAnimation.setStartPoint(x, y);   //初始化动画起始点坐标
            pageAnimation.setEndPoint(x, y);     //初始化动画终点坐标
            boolean hasNextPage = hasNextPage();
            //设置动画方向
            pageAnimation.setDirection(direction);
            if (!hasNextPage) {
                return;
            }
        }else{
            final int y = viewHeight;
            pageAnimation.setStartPoint(0, y);   //初始化动画起始点坐标
            pageAnimation.setEndPoint(0, y);     //初始化动画终点坐标
            pageAnimation.setDirection(direction); //初始化动画拖动方向
            if (!hasPrePage()) {
            return;
            }
        }
        // postInvalidate schedules onDraw so the started animation becomes visible.
        pageAnimation.startAnimation();
        postInvalidate();
    }

    /**
     * The framework calls this while drawing, and that call is what advances the animation's
     * scroller each frame.
     */
    @Override
    public void computeScroll() {
        if (pageAnimation != null) {
            pageAnimation.updateScroll();
        }
        super.computeScroll();
    }

    /**
     * Scroll mode has no discrete turns, so it returns false. A true result only means a turn was
     * attempted, because startPageTurn may still find no next page.
     */
    public boolean nextPage() {
        if (pageAnimation instanceof ScrollPageAnimation) return false;
        startPageTurn(PageAnimation.Direction.NEXT);
        return true;
    }

    public boolean prePage() {
        if (pageAnimation instanceof ScrollPageAnimation) return false;
        startPageTurn(PageAnimation.Direction.PRE);
        return true;
    }

    /**
     * Assumes pageAnimation is set. startPageTurn relies on this call.
     */
    public void abortAnimation() {
        pageAnimation.abort();
    }

    /**
     * 页面内容的刷新
     * @param isThemeChanged 是否是背景色发生了改变
     */
    public void updatePageContent(boolean isThemeChanged) {
        // Needs both a measured size and a provider. Outside a theme change, scroll mode is
        // stopped first, and then the provider draws into the animation's next-page bitmap.
        if (viewReady && pageProvider != null) {
            //如果是背景色发生变化则不动画过度
            if (!isThemeChanged
                    && pageAnimation instanceof ScrollPageAnimation) {
                ((ScrollPageAnimation) pageAnimation).stop();
            }
            pageProvider.drawPage(getNextBitmap(), isThemeChanged);
        }
    }

    public Bitmap getBgBitmap() {
        return pageAnimation == null ? null : pageAnimation.getBgBitmap();
    }

    public Bitmap getNextBitmap() {
        return pageAnimation == null ? null : pageAnimation.getNextBitmap();
    }

    public boolean isReady() {
        return viewReady;
    }

    /**
     * Releases the animation's resources and drops the provider. After reattaching, setPageMode
     * and initPageProvider must run again before pages can be drawn.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageAnimation != null) {
            pageAnimation.abort();
            pageAnimation.release();
        }
        pageProvider = null;
        pageAnimation = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        if (pageAnimation != null) {
            pageAnimation.draw(canvas);
        }
    }

    // 记录出现过的最大尺寸
    int maxWidth = 0;

    int maxHeight = 0;

    /**
     * The size only ever grows. For example, if the height shrinks from 2000 to 1200, viewHeight
     * stays 2000 and super receives 2000. The provider is told the same enlarged size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (maxWidth < w) {
            maxWidth = w;
        }

        if (maxHeight < h) {
            maxHeight = h;
        }

        super.onSizeChanged(maxWidth, maxHeight, maxWidth, maxHeight);
        viewWidth = maxWidth;
        viewHeight = maxHeight;
        viewReady = true;
        if (pageProvider != null) {
            pageProvider.setPageSize(viewWidth, viewHeight);
        }
    }



    public void setBgColor(int color) {
        bgColor = color;
    }

    /**
     * Always returns true so the view keeps receiving the whole gesture. When onTouchDown returns
     * false, the MOVE and UP events of that gesture are swallowed. DOWN is always handled, so the
     * next gesture can turn touch back on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!touchEnabled && event.getAction() != MotionEvent.ACTION_DOWN) return true;

        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                isMoved = false;
                if (touchListener != null) touchEnabled = touchListener.onTouchDown();
                if (pageAnimation != null) pageAnimation.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is twice the platform touch slop. For example, a scaled slop of
                // 8px gives a 16px threshold.
                final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
                // 判断是否移动了
                if (!isMoved) {
                    // Once set, isMoved stays true until the next DOWN. Moves below the threshold
                    // are never forwarded to the animation.
                    isMoved = Math.abs(downX - event.getX()) > slop || Math.abs(downY - event.getY()) > slop;
                }

                if (isMoved && pageAnimation != null) {
                    pageAnimation.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A still tap inside the middle three-fifths of the width and middle third of the
                // height counts as a center click. For 1080x1920 that is the rectangle 216..864 by
                // 640..1280. A center click is consumed without passing UP to the animation, while
                // every other UP is forwarded.
                if (!isMoved) {
                    if (clickArea == null) {
                        clickArea = new RectF(viewWidth / 5, viewHeight / 3, viewWidth * 4 / 5, viewHeight * 2 / 3);
                    }
                    if (clickArea.contains(x, y)) {
                        if (touchListener != null) touchListener.onCenterClick();
                        return true;
                    }
                }

                if (pageAnimation != null) pageAnimation.onTouchEvent(event);
                break;
        }
        return true;
    }

    /**
     * Rebuilds the animation for the chosen mode, and does nothing while the size is zero. SCROLL
     * reads the provider's scroll offset, so initPageProvider must have run first.
     */
    void setPageMode(PageMode pageMode) {
        this.pageMode = pageMode;
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        switch (pageMode) {
            case COVER:
                pageAnimation = new CoverPageAnimation(viewWidth, viewHeight, this, animationCallback);
                break;
            case SLIDE:
                pageAnimation = new SlidePageAnimation(viewWidth, viewHeight, this, animationCallback);
                break;
            case NONE:
                pageAnimation = new NonePageAnimation(viewWidth, viewHeight, this, animationCallback);
                break;
            case SCROLL:
                pageAnimation = new ScrollPageAnimation(viewWidth, viewHeight, 0, pageProvider.getScrollOffset(), this, animationCallback);
                break;
            default:
                pageAnimation = new CoverPageAnimation(viewWidth, viewHeight, this, animationCallback);
        }
    }

    public void setTouchListener(PageTouchListener mTouchListener) {
        touchListener = mTouchListener;
    }

    /**
     * Releases any hold on a holdable animation so the held frame can be replaced, then redraws
     * the next-page bitmap. pageProvider must already exist.
     */
    public void refreshNextPage() {
        if (!viewReady) return;
        if (pageAnimation instanceof HoldablePageAnimation) {
            ((HoldablePageAnimation) pageAnimation).releaseHold();
        }
        pageProvider.drawPage(getNextBitmap(), false);
    }
    private final static String lookupKey = StringDecoder.a("", "");

    /**
     * Callbacks from this view to the reading screen.
     */
    public interface PageTouchListener {
        //返回是否继续处理后续触摸事件
        boolean onTouchDown();

        void onPrePageRequested();

        void onCenterClick();

        void cancel();

        void onNextPageRequested();


    }

    /**
     * Creates the provider only once, and later calls return it and ignore their argument. If a
     * size is already known it is pushed at once; otherwise onSizeChanged pushes it later.
     */
    public PageActionListener initPageProvider(HReco$RecommendBooks recommendBooks) {

        if (pageProvider != null) {
            return pageProvider;
        }
       pageProvider = new ChapterPreloadReader(this, recommendBooks);
        if (viewWidth != 0 || viewHeight != 0) {
            pageProvider.setPageSize(viewWidth, viewHeight);
        }
        return pageProvider;
    }

    /**
     * 检测翻页动画是否在运行
     */
    public boolean isAnimationRunning(){
        // Reports false when no animation has been built or after detach.
        if (pageAnimation == null) return false;
        return pageAnimation.isRunning();
    }
}
