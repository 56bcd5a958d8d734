// Stand-in for pager2banner's IndicatorView (pager2Banner is not served): a row of dots, the selected
// page's dot in the selector colour.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int indicatorColor = Color.GRAY;
    private int indicatorSelectorColor = Color.WHITE;
    private int indicatorStyle;
    private int pagerCount;
    private int selected;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Fixed at 3dp and 8dp here; pager2banner's IndicatorView lets setIndicatorRadius and
        // setIndicatorSpacing change them.
        radius = 3 * density;
        spacing = 8 * density;
    }

    public IndicatorView setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        indicatorSelectorColor = color;
        invalidate();
        return this;
    }

    /** The page-change animation of the dots; this stand-in draws every style as plain dots. */
    public IndicatorView setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        this.pagerCount = pagerCount;
        selected = Math.min(selected, Math.max(pagerCount - 1, 0));
        setVisibility(pagerCount > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (pagerCount * 2 * radius + Math.max(pagerCount - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float x = getPaddingLeft() + radius;
        for (int i = 0; i < pagerCount; i++) {
            paint.setColor(i == selected ? indicatorSelectorColor : indicatorColor);
            canvas.drawCircle(x, cy, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
