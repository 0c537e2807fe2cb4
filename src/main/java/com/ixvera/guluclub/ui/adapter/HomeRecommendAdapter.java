/*
 * Binds recommended products into two-column grid cards showing a square picture, name, price, a
 * struck-through market price, the sold count, an optional coupon tag and the commission.
 * setSaleGone switches the sold-count line off or on for the whole adapter through isShow, which
 * convert reads on each bind.
 */
package com.ixvera.guluclub.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.HomeRecommendBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.CustomImageView;
import com.ixvera.guluclub.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品列表
 */
public class HomeRecommendAdapter extends BaseQuickAdapter<HomeRecommendBean, BaseViewHolder> {
    private List<HomeRecommendBean> list = new ArrayList<>();
    /**
     * Read only in convert, so a change affects rows bound after it. Rows already on screen keep
     * their state until they are rebound.
     */
    private boolean isShow = true;

    public HomeRecommendAdapter(int layoutResId, @Nullable List<HomeRecommendBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean item) {
        TextView name = helper.getView(R.id.img_adapter_home_shop_name);
        TextView pri = helper.getView(R.id.tv_home_adapter_shop_price);
        TextView oldP = helper.getView(R.id.tv_home_adapter_shop_discount_price);
        TextView earn = helper.getView(R.id.tv_home_adapter_shop_earn);
        TextView coupon = helper.getView(R.id.tv_home_adapter_shop_coupon);
        TextView count = helper.getView(R.id.tv_home_adapter_shop_count);
        CustomImageView img = helper.getView(R.id.img_adapter_home_shop_picture);
        DensityUtils densityUtils = new DensityUtils(mContext);
        // Each card is half of the screen width less 45dp, and square. Example: on a 1080px screen
        // where dip2px(45f) is 135, the side is (1080 - 135) / 2 = 472.
        int width = (densityUtils.getScreenWidth() - densityUtils.dip2px(45f)) / 2;
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) img.getLayoutParams();
        para.width = width;
        para.height = width;
        img.setLayoutParams(para);
        // Strike-through is added to the paint flags already set.
        oldP.getPaint().setFlags(oldP.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
        Glide.with(mContext).load(item.getThumb()).into(img);
        name.setText(item.getName());
        pri.setText(item.getPrice());
        if (!TextUtils.isEmpty(item.getMarket_price())) {
            oldP.setVisibility(View.VISIBLE);
            oldP.setText("¥" + item.getMarket_price());
        } else {
            oldP.setVisibility(View.GONE);
        }
        // Visibility is set in both branches, so recycled rows follow the current flag rather than
        // the one in force when they were last bound.
        if (isShow) {
            count.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getSales())) {
                try {
                    // Every "+" is removed before parsing, so "1000+" is parsed as 1000 and shown
                    // through getValueNum without the plus. Text that still does not parse as an
                    // int falls to the catch and is shown unchanged, plus included.
                    count.setText("已售" + CommonUtil.getValueNum(Integer.valueOf(item.getSales().replace("+", ""))) + "件");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    count.setText("已售" + item.getSales() + "件");
                }
            } else {
                count.setText("已售0件");
            }
        } else {
            count.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getCoupon_money())) {
            coupon.setVisibility(View.VISIBLE);
            coupon.setText("券¥" + item.getCoupon_money());
        } else {
            coupon.setVisibility(View.GONE);
        }
        earn.setText(item.getCommission());
    }

    /**
     * true hides the sold counts and false shows them. Nothing is refreshed here, so a change only
     * appears on rows bound afterwards.
     */
    public void setSaleGone(boolean isTrue) {
        if (isTrue) {
            isShow = false;
        } else {
            isShow = true;
        }
    }
}
