/*
 * Each layout pass scraps every view and places all items again from the top-left inside the
 * padding, measuring each one with its margins. A cursor moves right item by item; when an item
 * would pass the right padding edge, the cursor goes back to the left and down by the tallest item
 * of the row just finished. With auto-measure on, RecyclerView sizes a wrap-content list from
 * where the children land.
 */
package com.ixvera.guluclub.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and wraps them into a new row when a row is full.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first starts the pass from an empty layout while the views stay available for
        // reuse by getViewForPosition.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            // The x > left test keeps an item wider than the row from wrapping forever: with the
            // row from 0 to 300, an item 350 wide at x 0 stays on that row and overflows.
            if (x + width > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, x + params.leftMargin, y + params.topMargin,
                    x + width - params.rightMargin, y + height - params.bottomMargin);
            x += width;
            // The next row starts below the tallest item seen in this one, so rows never overlap.
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
