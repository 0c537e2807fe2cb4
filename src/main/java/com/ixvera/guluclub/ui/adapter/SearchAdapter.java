/*
 * Adapter for HomeVideoBean search results whose bind step only hides the discount-price view. It
 * sets no text or image from the item, so each row shows what its layout already holds.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.ui.Bean.HomeVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<HomeVideoBean, BaseViewHolder> {

    public SearchAdapter(int layoutResId, List<HomeVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean item) {
        helper.getView(R.id.tv_home_adapter_discount_price).setVisibility(View.GONE);
    }

}
