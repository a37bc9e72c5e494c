/*
 * Gives every cell bottom spacing, only the first row top spacing, and splits horizontal spacing
 * so neighbouring cells leave one full spacing between them.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;

    private final int spacing;

    GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Spreads the spacing over the columns so all cells keep the same width.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // With 3 columns and spacing 30, columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20,
        // 30: each cell loses 40 in width and each inner gap is 30.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
