/*
 * Binds ActiveProductBean items to rows of a limited-time sale list: name, activity price,
 * struck-through market price, sold count, progress from rate and points from commission. The sale
 * window is not per item. setTime stores start and end clock strings shared by all rows, and
 * convert joins each with today's date to get millisecond bounds. An item whose have_sum equals
 * sales_sum gets a finished label and gray styling. Otherwise the current time picks a pending
 * (green), active (red, no label) or over (gray, no label) style.
 */
package com.ixvera.guluclub.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ActiveProductBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.TimeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LimitedTimeAdapter extends BaseQuickAdapter<ActiveProductBean, BaseViewHolder> {
    private List<ActiveProductBean> list = new ArrayList<>();
    /**
     * Both are empty strings until setTime is called.
     */
    private String startTime = "";
    private String endTime = "";

    public LimitedTimeAdapter(int layoutResId, List<ActiveProductBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    /**
     * Only stores the window and does not call notifyDataSetChanged, so rows already bound keep
     * the old window until they are rebound.
     */
    public void setTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveProductBean item) {
        ImageView img_limit_time = helper.getView(R.id.img_limit_time);
        ImageView iv_label = helper.getView(R.id.iv_label);
        TextView tv_limited_time_name = helper.getView(R.id.tv_limited_time_name);
        TextView tv_limited_time_price = helper.getView(R.id.tv_limited_time_price);
        TextView tv_limited_time_discount_price = helper.getView(R.id.tv_limited_time_discount_price);
        TextView tv_limited_time_count = helper.getView(R.id.tv_limited_time_count);
        TextView tv_time_row = helper.getView(R.id.tv_time_row);
        TextView tv_limited_time_coupon = helper.getView(R.id.tv_limited_time_coupon);
        TextView tv_integer = helper.getView(R.id.tv_integer);
        ProgressBar bar_limited_time = helper.getView(R.id.bar_limited_time);
        tv_limited_time_discount_price.getPaint().setFlags(tv_limited_time_discount_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), img_limit_time, mContext);
        tv_limited_time_name.setText(item.getName());
        tv_limited_time_price.setText("¥" + item.getActivity_price());
        tv_limited_time_discount_price.setText("¥" + item.getMarket_price());
        tv_limited_time_count.setText("已售" + item.getSales_sum() + "件");

        // rate is a String parsed to an int; ProgressBar clamps any value outside 0..max.
        bar_limited_time.setProgress(Integer.valueOf(item.getRate()));
        tv_integer.setText("积分：" + item.getCommission());

        // Today's sale window, built from the date and the configured start/end times
        long millisecondCurrent = System.currentTimeMillis();
        // Each bound is built as today's short date, a space, then the stored clock string, e.g.
        // startTime "10:00" follows the date after one space.
        long millisecondStart = TimeHelper.getInstance().millisecondToLong2(TimeHelper.getInstance().getStringDateShort() + " " + startTime);
        long millisecondEnd = TimeHelper.getInstance().millisecondToLong2(TimeHelper.getInstance().getStringDateShort() + " " + endTime);

        // String equality of have_sum and sales_sum marks the item sold out, and that overrides
        // any time-window state.
        if (item.getHave_sum().equals(item.getSales_sum())) {
            iv_label.setVisibility(View.VISIBLE);
            iv_label.setImageResource(R.mipmap.home_limit_time_finish);
            tv_time_row.setBackground(mContext.getResources().getDrawable(R.drawable.shape_limit_time_gray_round));
            tv_time_row.setText("抢");
            bar_limited_time.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_product_progress));
        } else {
            iv_label.setVisibility(View.VISIBLE);
            // Example: with a 10:00–12:00 window, 09:30 gives pending, 11:00 active and 13:00
            // over. Exactly at the start or end both strict comparisons fail, so the last branch
            // runs.
            if (millisecondCurrent < millisecondStart) {
                iv_label.setImageResource(R.mipmap.home_limit_time_start);
                tv_time_row.setBackground(mContext.getResources().getDrawable(R.drawable.shape_limit_time_green_round));
                tv_time_row.setText("待");
                bar_limited_time.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_product_green_progress));
            } else if (millisecondStart < millisecondCurrent && millisecondCurrent < millisecondEnd) {
                // An active sale shows no corner label.
                iv_label.setVisibility(View.GONE);
                tv_time_row.setBackground(mContext.getResources().getDrawable(R.drawable.shape_limit_time_red_round));
                tv_time_row.setText("抢");
                bar_limited_time.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_product_red_progress));
            } else {
                // Past the end, or exactly on a bound, the row gets the gray style and no label.
                iv_label.setVisibility(View.GONE);
                tv_time_row.setBackground(mContext.getResources().getDrawable(R.drawable.shape_limit_time_gray_round));
                tv_time_row.setText("抢");
                bar_limited_time.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_product_progress));
            }
        }
    }
}
