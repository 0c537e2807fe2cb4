/*
 * Binds each IntegerBean into the given row layout as three text fields; BaseQuickAdapter owns the
 * list and calls convert per row.
 */
package com.ixvera.guluclub.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.IntegerBean;

import java.util.List;

/**
 * 积分明细 records: what the points were for, when, and how many.
 */
public class IntegralAdapter extends BaseQuickAdapter<IntegerBean, BaseViewHolder> {

    public IntegralAdapter(int layoutResId, @Nullable List<IntegerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegerBean item) {
        // Title, creation time and points are shown as given, with no formatting.
        helper.setText(R.id.tv_integral_title, item.getTitle());
        helper.setText(R.id.tv_integral_time, item.getCreate_time());
        helper.setText(R.id.tv_integral_num, item.getIntegral());
    }
}
