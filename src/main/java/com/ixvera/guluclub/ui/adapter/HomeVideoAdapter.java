/*
 * Binds each HomeVideoBean into a row of the layout passed to the constructor, which must contain
 * all five view ids used in convert. BaseQuickAdapter owns the data list and calls convert once
 * per row bind.
 */
package com.ixvera.guluclub.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.ui.Bean.HomeVideoBean;
import com.ixvera.guluclub.util.CommonUtil;

import java.util.List;

/**
 * 首页 / 视频购 video cards: cover, the product's name, price, coupon and points. The screen opens
 * the video feed (TiktokActivity) on a tap.
 */
public class HomeVideoAdapter extends BaseQuickAdapter<HomeVideoBean, BaseViewHolder> {

    public HomeVideoAdapter(int layoutResId, @Nullable List<HomeVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean item) {
        ImageView img = helper.getView(R.id.custom_img_adapter_picture);
        // The thumb goes through CommonUtil.getUrl first; the default picture is passed for while
        // it loads.
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), img, mContext, R.mipmap.picture_default);
        helper.setText(R.id.tv_home_adapter_video_name, item.getGoods_name());
        // The price is shown as given after a ¥ sign, with no formatting, so "12.5" prints as
        // ¥12.5.
        helper.setText(R.id.tv_home_adapter_price, "¥" + item.getGoods_price());
        TextView coupon = helper.getView(R.id.tv_home_adapter_video_coupon);
        // Rows are recycled, so both branches set the visibility: a coupon of "5" shows 券¥5, while
        // an empty or null one hides the tag.
        if (!TextUtils.isEmpty(item.getGoods_coupon_money())) {
            coupon.setVisibility(View.VISIBLE);
            coupon.setText("券¥" + item.getGoods_coupon_money());
        } else {
            coupon.setVisibility(View.GONE);
        }
        // The points are shown as given after 积分, so "3" reads 积分3.
        helper.setText(R.id.tv_home_adapter_video_earn, "积分" + item.getGoods_commission());
    }
}
