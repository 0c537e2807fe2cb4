package com.ixvera.guluclub.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.SearchProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索布局
 */
public class HomeSearchLinearAdapter extends BaseQuickAdapter<SearchProductBean, BaseViewHolder> {

    private List<SearchProductBean> list = new ArrayList<>();

    public HomeSearchLinearAdapter(int layoutResId, @Nullable List<SearchProductBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProductBean item) {
        // These views are hidden on each bind, as in the recommended list row that uses the same
        // view ids.
        helper.getView(R.id.img_adapter_home_video).setVisibility(View.GONE);
        helper.getView(R.id.tv_adapter_home_time).setVisibility(View.GONE);
        TextView oldPrice = helper.getView(R.id.tv_home_adapter_discount_price);
        // Strike-through is added to the paint flags already set.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
        TextView name = helper.getView(R.id.tv_search_name);
        TextView price = helper.getView(R.id.tv_home_adapter_price);
        TextView count = helper.getView(R.id.tv_sales);
        TextView coupon = helper.getView(R.id.tv_coupon);
        TextView earn = helper.getView(R.id.tv_integer);
        ImageView img = helper.getView(R.id.iv_picture);

        // The thumb URL goes to ImageUtils.getPic as given, with no CommonUtil.getUrl step.
        ImageUtils.getPic(item.getThumb(), img, mContext, R.mipmap.picture_default);
        name.setText(item.getName());
        price.setText(item.getPrice());
        if (!TextUtils.isEmpty(item.getMarket_price())) {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText("¥" + item.getMarket_price());
        } else {
            oldPrice.setVisibility(View.GONE);
        }
        // The sold count is shown exactly as given, with no getValueNum formatting and no empty
        // check, so "" gives 已售件.
        count.setText("已售" + item.getSales() + "件");

        if (!TextUtils.isEmpty(item.getCoupon_money())) {
            coupon.setVisibility(View.VISIBLE);
            coupon.setText("券¥" + item.getCoupon_money());
        } else {
            coupon.setVisibility(View.GONE);
        }
        // Appending "" turns the commission into text whatever type getCommission returns.
        earn.setText(item.getCommission() + "");
    }
}
