package com.ixvera.guluclub.ui.adapter;

import android.app.Activity;

import com.ixvera.guluclub.ui.order.adapter.GridImageAdapter;

/**
 * The photo grid of the second-hand release screen (cover photos and detail photos): the same
 * pick, preview and remove grid as GridImageAdapter, with its own add-tile listener type.
 */
public class LifeGridImageAdapter extends GridImageAdapter {

    public LifeGridImageAdapter(Activity context, onAddPicClickListener listener) {
        super(context, listener);
    }

    public interface onAddPicClickListener extends GridImageAdapter.onAddPicClickListener {
    }
}
