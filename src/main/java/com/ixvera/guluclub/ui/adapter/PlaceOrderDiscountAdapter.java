/*
 * Adapter for SubOrderBean.GoodsBean rows whose convert sets no views, so each row shows only its
 * layout as inflated.
 */
package com.ixvera.guluclub.ui.adapter;

import androidx.annotation.NonNull;

import com.ixvera.guluclub.bean.SubOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderDiscountAdapter extends BaseQuickAdapter<SubOrderBean.GoodsBean, BaseViewHolder> {

    /**
     * The constructor does not assign this list; the rows come from the list passed to super.
     */
    private List<SubOrderBean.GoodsBean> list = new ArrayList<>();

    public PlaceOrderDiscountAdapter(int layoutResId, List<SubOrderBean.GoodsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubOrderBean.GoodsBean item) {


    }
}
