/*
 * Splits the horizontal spacing between each cell's left and right, so the outer edges and the
 * gaps between columns all equal horizontal. Puts vertical under every row and above the first.
 * Can also fill the list's background with a colour that shows through the gaps.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around every item of a grid or list, outer edges included; the gaps can be painted
 * in a colour.
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private final Paint paint;

    public EdgeSpacingDecoration(int spacing) {
        this(spacing, spacing, 0);
    }

    public EdgeSpacingDecoration(int horizontal, int vertical, int color) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        // A colour of 0 is fully transparent, so no paint is made and onDraw draws nothing.
        if (color != 0) {
            paint = new Paint();
            paint.setColor(color);
        } else {
            paint = null;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int column = position % span;
        // With span 3 and horizontal 30, column 0 gets 30 left and 10 right, column 1 gets 20 and
        // 20, and column 2 gets 10 and 30. Every gap is 10 + 20 = 30, and both edges are 30.
        outRect.left = horizontal - column * horizontal / span;
        outRect.right = (column + 1) * horizontal / span;
        outRect.top = position < span ? vertical : 0;
        outRect.bottom = vertical;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint != null) {
            // onDraw runs before the children are drawn, so the colour shows only where the items
            // leave space uncovered.
            c.drawRect(0, 0, parent.getWidth(), parent.getHeight(), paint);
        }
    }
}
