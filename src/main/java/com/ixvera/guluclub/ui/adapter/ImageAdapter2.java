/*
 * Keeps picture addresses as plain strings in AFinalRecyclerViewAdapter and binds each to one
 * ImageView row.
 */
package com.ixvera.guluclub.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.AFinalRecyclerViewAdapter;
import com.ixvera.guluclub.base.BaseRecyclerViewHolder;

/**
 * The detail pictures of a product, one under the other at full width, each at its own height.
 */
public class ImageAdapter2 extends AFinalRecyclerViewAdapter<String> {

    public ImageAdapter2(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // item_detail_image must hold an ImageView with id iv_detail_image; the row is inflated
        // unattached.
        return new ImageViewHolder(m_Inflater.inflate(R.layout.item_detail_image, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ImageView image = ((ImageViewHolder) holder).ivImage;
        // The string goes to Glide as is, without CommonUtil.getUrl, so each item must already be
        // a loadable address; loading into a reused view cancels that view's earlier request, and
        // the placeholder shows until the picture arrives.
        Glide.with(m_Activity).load(getItem(position)).placeholder(R.mipmap.picture_default).into(image);
    }

    protected class ImageViewHolder extends BaseRecyclerViewHolder {
        ImageView ivImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_detail_image);
        }
    }
}
