// Stand-in for ChipsLayoutManager's SpacingItemDecoration (not served): half the spacing on each side of every item.
package com.beloo.widget.chipslayoutmanager;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal, vertical;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        horizontal = horizontalSpacing / 2;
        vertical = verticalSpacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
