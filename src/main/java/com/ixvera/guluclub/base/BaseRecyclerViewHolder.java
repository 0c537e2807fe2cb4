/*
 * Row holder that only hands its item view to RecyclerView.ViewHolder and adds no fields or
 * binding of its own.
 */
package com.ixvera.guluclub.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder of AFinalRecyclerViewAdapter.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
