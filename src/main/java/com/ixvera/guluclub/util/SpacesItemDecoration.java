/*
 * Adds a fixed gap between RecyclerView items: on the right of each item in a horizontal list or
 * below each item in a vertical one, with an optional extra gap before the first item.
 */
package com.ixvera.guluclub.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义分割线
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    //设置边距
    private int space=0;
    private boolean isTransverse=false;//是否横向排列
    private boolean isTopSpace=false;//第一个item顶部是否需要添加margin

    public SpacesItemDecoration(int space, boolean isTransverse,boolean isTopSpace) {
        this.space = space;
        this.isTransverse=isTransverse;
        this.isTopSpace=isTopSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
        // With space 10 in a vertical list, item 0 gets 10 above and below when isTopSpace is set,
        // and every other item gets only 10 below.
        if (isTransverse){
            outRect.right =space;
            if (parent.getChildPosition(view) == 0&&isTopSpace) {
                outRect.left = space;
            }
        }else {
            outRect.bottom=space;
            outRect.top=0;
            outRect.left=0;
            outRect.right=0;
            if (parent.getChildPosition(view) == 0&&isTopSpace) {
                outRect.top = space;
            }
        }

    }
}
