/*
 * Lists CouponBean coupons with the coupon name, amount and an expiry date formatted by
 * CommonUtil.getDayDate. The status string styles the card background and the button. Status "1"
 * gets the white card and a red use button; "2", "3" and "4" get gray, and "4" has its own label.
 * The use button reaches the listener's use method only for statuses other than "2", "3" and "4",
 * while a tap on the row always calls itemClick. The item at index 0 also shows a top spacer view.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.CouponBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private List<CouponBean> list = new ArrayList<>();
    /**
     * Stored from the constructor; convert does not read it.
     */
    private int mType;
    private MineCouponAdapterListener listener;

    public MineCouponAdapter(int layoutResId, List<CouponBean> data, int type, MineCouponAdapterListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.mType = type;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponBean item) {
        LinearLayout llyt_coupon = helper.getView(R.id.llyt_coupon);
        TextView tv_coupon_shop = helper.getView(R.id.tv_coupon_shop);
        TextView tv_coupon_price = helper.getView(R.id.tv_coupon_price);
        TextView tv_date = helper.getView(R.id.tv_date);
        Button btn_use = helper.getView(R.id.btn_use);
        View view_top = helper.getView(R.id.view_top);

        tv_coupon_shop.setText(item.getCoupon_name());
        tv_coupon_price.setText(item.getMoney() + "");
        tv_date.setText("有效期至：" + CommonUtil.getDayDate(item.getEnd_time()));

        // Position comes from searching list with equals, one scan per bind. Only index 0 shows
        // the spacer, and other rows hide it so recycled views do not keep it.
        int position = list.indexOf(item);
        if (position == 0) {
            view_top.setVisibility(View.VISIBLE);
        } else {
            view_top.setVisibility(View.GONE);
        }

        btn_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nested checks let only statuses outside "2", "3" and "4", such as "1", reach
                // use. For the others the button does nothing on tap.
                if (!"4".equals(item.getStatus())) {     //已过期
                    if (!"3".equals(item.getStatus())) {
                        if (!"2".equals(item.getStatus())) { //已使用
                            listener.use(item);
                        }

                    }
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(item);
            }
        });

        // A status outside "1" to "4" matches no case, so the row keeps whatever background and
        // text its recycled view last had.
        switch (item.getStatus()) {
            case "1":          //未使用
                llyt_coupon.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg_white));
                btn_use.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_red_use));
                btn_use.setText("去使用");
                break;
            case "2":
                llyt_coupon.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg_gray));
                btn_use.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_gray_use));
                btn_use.setText("已使用");
                break;
            case "3":

                llyt_coupon.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg_gray));
                btn_use.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_gray_use));
                btn_use.setText("已使用");
                break;
            case "4":
                llyt_coupon.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg_gray));
                btn_use.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_gray_use));
                btn_use.setText("已失效");
                break;
        }
    }

    /**
     * itemClick fires for any status; use fires only for the statuses the button handler lets
     * through.
     */
    public interface MineCouponAdapterListener {
        void itemClick(CouponBean bean);

        void use(CouponBean bean);
    }
}
