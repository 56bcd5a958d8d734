/*
 * Reserves height pixels under each item in getItemOffsets and paints a rectangle into exactly
 * that space in onDraw. Both ask hasDivider, so the space and the line always match.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of a colour under each item of a vertical list, inset from the left and right.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private boolean showLastDivider = true;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setShowLastDivider(boolean show) {
        showLastDivider = show;
    }

    private boolean hasDivider(int position, int count) {
        // A view with no adapter position gets nothing; with showLastDivider off and 10 items,
        // position 9 gets no divider.
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view), state.getItemCount())) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        // Worked out once per draw, so every line has the same left and right ends.
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), state.getItemCount())) {
                // Starts below the child's bottom margin, where getItemOffsets left height pixels
                // free.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
