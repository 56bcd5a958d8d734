/*
 * getItemOffsets works out one item's insets from its position, the layout manager's span count
 * and orientation, and the fields the setters write. The setters are aliases over edge, top and
 * bottom, which stay 0 until set. Across the list every column gets an equal share, so cells keep
 * the same width; along it a gap of spacing leads every row but the first, and bottom follows the
 * last row. Half mode overrides all of this with spacing / 2 on every side.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the items of a grid or list (vertical or horizontal); the outer edges
 * (start/end across the list, first and last row along it) get spacing only when asked.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private int edge;
    private int top;
    private int bottom;
    private boolean half;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    public void setIncludeEdge(boolean include) {
        setIncludeEdge(include, spacing);
    }

    public void setIncludeEdge(boolean include, int edgeSpacing) {
        edge = include ? edgeSpacing : 0;
    }

    public void setEdgeSpacing(boolean include, int edgeSpacing) {
        setIncludeEdge(include, edgeSpacing);
    }

    public void setStartEnd(boolean include, int edgeSpacing) {
        setIncludeEdge(include, edgeSpacing);
    }

    public void setIncludeTop(boolean include) {
        setTopSpacing(include, spacing);
    }

    public void setIncludeFirst(boolean include) {
        setTopSpacing(include, spacing);
    }

    public void setTopSpacing(boolean include, int topSpacing) {
        top = include ? topSpacing : 0;
    }

    public void setBottomSpacing(boolean include, int bottomSpacing) {
        bottom = include ? bottomSpacing : 0;
    }

    public void setIncludeLast(boolean include) {
        setBottomSpacing(include, spacing);
    }

    public void setEndOfList(boolean include) {
        setBottomSpacing(include, spacing);
    }

    public void setBottomOfList(boolean include) {
        setBottomSpacing(include, spacing);
    }

    public void setLastSpacing(boolean include) {
        setBottomSpacing(include, spacing);
    }

    public void setTopBottom(boolean include, int topBottomSpacing) {
        setTopSpacing(include, topBottomSpacing);
        setBottomSpacing(include, topBottomSpacing);
    }

    public void setHeaderFooterSpacing(boolean include) {
        setTopBottom(include, spacing);
    }

    public void setOuterSpacing(boolean include, int outerSpacing) {
        setIncludeEdge(include, outerSpacing);
        setTopBottom(include, outerSpacing);
    }

    /** Every item gets half the spacing on each side, the outer edges included. */
    public void setHalfPadding(boolean halfPadding) {
        half = halfPadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (half) {
            // Integer division drops a pixel for odd spacing: 31 gives 15 per side and gaps of 30.
            outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        // GridLayoutManager extends LinearLayoutManager, so horizontal grids are caught too; then
        // "across" maps to top and bottom and "along" to left and right.
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        int count = state.getItemCount();
        int column = position % span;
        // across the list: outer edges get `edge`, gaps get `spacing`, every cell the same share
        int share = (2 * edge + (span - 1) * spacing) / span;
        int start = edge + column * (spacing - share);
        int end = share - start;
        // along the list
        int lead = position < span ? top : spacing;
        // The last row starts at count minus its length: 7 items in 3 columns give (6 % 3) + 1 =
        // 1, so only position 6 gets bottom; 6 items fill the row, so positions 3-5 get it.
        int trail = position >= count - ((count - 1) % span + 1) ? bottom : 0;
        if (horizontal) {
            outRect.set(lead, start, trail, end);
        } else {
            outRect.set(start, lead, end, trail);
        }
    }
}
