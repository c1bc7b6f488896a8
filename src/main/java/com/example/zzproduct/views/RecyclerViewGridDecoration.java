/*
 * Spaces grid items evenly between columns and below each row. It reads the span count and each
 * item's span index from the GridLayoutManager.
 */
package com.example.zzproduct.views;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Desc 网格间距(px): 列间和行间都是 spacing; 线性列表只在项后留 spacing
 */
public class RecyclerViewGridDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public RecyclerViewGridDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any layout manager that is not a GridLayoutManager gets right spacing only.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.right = spacing;
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // The column comes from the span index in the item's layout params, so it follows the
        // GridLayoutManager's actual placement.
        int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // With spacing 12 and 3 columns: column 0 gets 0 and 8, column 1 gets 4 and 4, column 2
        // gets 8 and 0, so each inner gap is 12.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
