/*
 * Sets per-item offsets so that grid columns share the spacing evenly. An item's column is its
 * adapter position modulo spanCount.
 */
package com.example.zzproduct.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Desc 网格间距(px): spanCount 列, includeEdge 时四周也留 spacing
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount, spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        // Clamped to at least 1, so the modulo and the divisions below never divide by zero.
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view), column = position % spanCount;
        if (includeEdge) {
            // Example with spacing 12, 3 columns and edges on: column 0 gets 12 and 4, column 1
            // gets 8 and 8, column 2 gets 4 and 12. Every inner gap and both outer edges are then
            // 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Without edges, with spacing 12 and 3 columns: column 0 gets 0 and 8, column 1 gets 4
            // and 4, column 2 gets 8 and 0. That leaves 12 between columns and nothing at the
            // sides.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
