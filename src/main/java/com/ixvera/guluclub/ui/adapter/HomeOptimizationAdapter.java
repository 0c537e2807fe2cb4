/*
 * Binds products into square picture cards showing name, price, sold count, an optional coupon tag
 * and the commission. The video icon, the time and the old-price views are hidden for this list.
 * The card size depends on how many items the adapter's list holds when a row is bound.
 */
package com.ixvera.guluclub.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.HomeOptimizationBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.CustomImageView;
import com.ixvera.guluclub.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 学长优选 视频商品列表
 */
public class HomeOptimizationAdapter extends BaseQuickAdapter<HomeOptimizationBean, BaseViewHolder> {
    private List<HomeOptimizationBean> list = new ArrayList<>();

    public HomeOptimizationAdapter(int layoutResId, @Nullable List<HomeOptimizationBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOptimizationBean item) {
        CustomImageView img = helper.getView(R.id.custom_img_adapter_picture);
        TextView coupon = helper.getView(R.id.tv_home_adapter_video_coupon);
        TextView earn = helper.getView(R.id.tv_home_adapter_video_earn);
        // These three views are hidden on every bind, so no recycled row can show them.
        helper.getView(R.id.img_adapter_home_video).setVisibility(View.GONE);
        helper.getView(R.id.tv_adapter_home_time).setVisibility(View.GONE);
        helper.getView(R.id.tv_home_adapter_discount_price).setVisibility(View.GONE);
        helper.setText(R.id.tv_home_adapter_video_name, item.getName());
        helper.setText(R.id.tv_home_adapter_price, item.getPrice());
        TextView txt_count = helper.getView(R.id.tv_adapter_video_count);
        // TextUtils.isEmpty treats null and "" alike, so both show 已售0件.
        if (!TextUtils.isEmpty(item.getSales())) {
            // Sales is formatted when it parses as an int. A non-numeric value is shown as given.
            try {
                txt_count.setText("已售" + CommonUtil.getValueNum(Integer.valueOf(item.getSales())) + "件");
            } catch (NumberFormatException e) {
                txt_count.setText("已售" + item.getSales() + "件");
            }
        } else {
            txt_count.setText("已售0件");
        }

        // Visibility is set in both branches, so a recycled row whose tag was hidden for an
        // earlier item shows it again when this item has a coupon.
        if (!TextUtils.isEmpty(item.getCoupon_money())) {
            coupon.setVisibility(View.VISIBLE);
            coupon.setText("券¥" + item.getCoupon_money());
        } else {
            coupon.setVisibility(View.GONE);
        }
        // Appending "" turns the commission into text whatever type getCommission returns.
        earn.setText(item.getCommission() + "");

        DensityUtils densityUtils = new DensityUtils(mContext);
        int w = 0;
        // With more than two items, 60dp is taken from the screen width, otherwise 45dp, and half
        // of what is left becomes the card's side. Example on a 1080px screen where dip2px gives
        // 180 or 135: (1080 - 180) / 2 = 450, or (1080 - 135) / 2 = 472 by integer division.
        if (list.size() > 2) {
            w = (densityUtils.getScreenWidth() - densityUtils.dip2px(60f)) / 2;
        } else {
            w = (densityUtils.getScreenWidth() - densityUtils.dip2px(45f)) / 2;
        }
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) img.getLayoutParams();
        para.width = w;
        para.height = w;
        img.setLayoutParams(para);
        // The thumb is loaded as given, with no CommonUtil.getUrl step, into the view just resized
        // to w by w.
        Glide.with(mContext).load(item.getThumb()).into(img);
    }
}
