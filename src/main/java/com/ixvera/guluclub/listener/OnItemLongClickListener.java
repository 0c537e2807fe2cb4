/*
 * Callback for reporting a long-pressed RecyclerView item with its holder, position and view.
 */
package com.ixvera.guluclub.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    //长按监听，选中当前Item
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int pos, View view);

}
