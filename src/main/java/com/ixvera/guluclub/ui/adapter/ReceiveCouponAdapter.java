/*
 * Lists SystemCouponBean coupons with name, amount and end date. Each row has a button that calls
 * listener.receive. An isReceived value of "0" shows a white card with a clickable "去领取" button.
 * Any other value shows a gray card with a non-clickable "已领取" button. Only the row at list index
 * 0 shows the view_top spacer.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.SystemCouponBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReceiveCouponAdapter extends BaseQuickAdapter<SystemCouponBean, BaseViewHolder> {

    /**
     * The same list reference as the adapter's data. It is used only to find an item's index for
     * the spacer.
     */
    private List<SystemCouponBean> list = new ArrayList<>();
    private ReceiveCouponListener listener;

    public ReceiveCouponAdapter(int layoutResId, List<SystemCouponBean> data, ReceiveCouponListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SystemCouponBean item) {
        LinearLayout llytCoupon = helper.getView(R.id.llyt_coupon);
        TextView shop = helper.getView(R.id.tv_coupon_shop);
        TextView price = helper.getView(R.id.tv_coupon_price);
        TextView date = helper.getView(R.id.tv_date);
        Button btnUse = helper.getView(R.id.btn_use);
        View viewTop = helper.getView(R.id.view_top);

        shop.setText(item.getName());
        price.setText(item.getMoney() + "");
        // The end date passes through CommonUtil.getDayDate and gets the prefix "有效期至：".
        date.setText("有效期至：" + CommonUtil.getDayDate(item.getEnd_time()));

        // setOnClickListener makes the button clickable. The later setClickable(false) in the
        // received branch therefore has to run after it, or clicks would be enabled again.
        btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.receive(item);
            }
        });
        // indexOf returns the first element equal to item, so a bean equal to the first one later
        // in the list would also show the spacer. The search is a linear scan on every bind.
        if (list.indexOf(item) == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }

        // Both branches set the background, label, clickability and button shape, so a recycled
        // row never keeps the other state.
        if (item.getIsReceived().equals("0")) {
            llytCoupon.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg_white));
            btnUse.setText("去领取");
            btnUse.setClickable(true);
            btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_red_use));
        } else {
            llytCoupon.setBackground(mContext.getResources().getDrawable(R.mipmap.coupon_bg_gray));
            btnUse.setBackground(mContext.getResources().getDrawable(R.drawable.shape_coupon_gray_use));
            btnUse.setClickable(false);
            btnUse.setText("已领取");
        }

    }

    public interface ReceiveCouponListener {
        void receive(SystemCouponBean item);
    }
}
