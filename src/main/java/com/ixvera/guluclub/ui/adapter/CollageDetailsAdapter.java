/*
 * Binds HomeVideoBean rows to their layout without writing any item data into the views. The only
 * step is registering the shop button as a child click target, so taps on it reach whatever
 * item-child click listener the caller sets on this adapter.
 */
package com.ixvera.guluclub.ui.adapter;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.ui.Bean.HomeVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollageDetailsAdapter extends BaseQuickAdapter<HomeVideoBean, BaseViewHolder> {

    public CollageDetailsAdapter(int layoutResId, List<HomeVideoBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean item) {
        // This runs on every bind, so a recycled holder also reports clicks on the shop button.
        helper.addOnClickListener(R.id.tv_adapter_details_shop);
    }
}
