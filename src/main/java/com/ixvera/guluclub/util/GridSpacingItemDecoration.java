package com.ixvera.guluclub.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: leftEdge and rightEdge at the outer sides, spacing between columns and below each
 * row, with every column kept the same width. Full-width items get none.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftEdge;
    private final int spacing;
    private final int rightEdge;

    public GridSpacingItemDecoration(int leftEdge, int spacing, int rightEdge) {
        this.leftEdge = leftEdge;
        this.spacing = spacing;
        this.rightEdge = rightEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() >= spanCount) {
            return;
        }
        int column = params.getSpanIndex();
        // Each column gives up the same share of the total spacing of the row.
        float share = (leftEdge + rightEdge + (spanCount - 1) * spacing) / (float) spanCount;
        float left = leftEdge + column * (spacing - share);
        outRect.left = Math.round(left);
        outRect.right = Math.round(share - left);
        outRect.bottom = spacing;
    }
}
