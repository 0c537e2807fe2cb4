/*
 * Binds goods rows into a BaseQuickAdapter list that can switch between a browse mode and an edit
 * mode in which rows can be checked. setEdit stores the mode and rebinds every row. convert reads
 * that flag to show or hide the top bar and to decide what a row tap does. In edit mode a tap
 * flips the item's check value, rebinds all rows and then calls footChange; otherwise the tap
 * hands the item to detail. The check state is kept on each FootBean, so the listener can read the
 * selections from the same data list.
 */
package com.ixvera.guluclub.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.FootBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineFootAdapter extends BaseQuickAdapter<FootBean, BaseViewHolder> {
    private List<FootBean> list = new ArrayList<>();
    /**
     * One flag shared by every row. It is changed only through setEdit, so a full rebind always
     * follows a change.
     */
    private boolean isEdit = false;
    private FootChangeListener listener;

    public MineFootAdapter(int layoutResId, @Nullable List<FootBean> data, FootChangeListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged is needed because each row reads isEdit only inside convert, so visible
     * rows would keep the old mode until they were rebound.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FootBean item) {
        RelativeLayout rlytTop = helper.getView(R.id.rlyt_top);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        ImageView ivGoodsImage = helper.getView(R.id.iv_foot_goods_image);
        TextView tvGoodsName = helper.getView(R.id.tv_foot_goods_name);
        TextView tvCurrentMoney = helper.getView(R.id.tv_current_money);
        TextView tvOldMoney = helper.getView(R.id.tv_old_money);
        TextView tvSaleNum = helper.getView(R.id.tv_sale_num);
        TextView tvCoupon = helper.getView(R.id.tv_coupon);
        TextView tvShouyi = helper.getView(R.id.tv_shouyi);
        // Strike-through is added to the paint flags already set, which stay on.
        tvOldMoney.getPaint().setFlags(tvOldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), ivGoodsImage, mContext, R.mipmap.picture_default);
        tvGoodsName.setText(item.getName());
        tvCurrentMoney.setText(item.getPrice());
        tvCoupon.setText("券¥" + item.getCoupon_money());
        tvShouyi.setText("积分" + item.getCommission());
        // The old price is shown with a ¥ prefix only when it is non-empty. Setting it to GONE
        // otherwise stops a recycled row from keeping another item's price.
        if (!TextUtils.isEmpty(item.getMarket_price())) {
            tvOldMoney.setVisibility(View.VISIBLE);
            tvOldMoney.setText("¥" + item.getMarket_price());
        } else {
            tvOldMoney.setVisibility(View.GONE);
        }
        // Sales is formatted when it parses as an int. Other text is shown as given.
        try {
            tvSaleNum.setText("已售" + CommonUtil.getValueNum(Integer.valueOf(item.getSales())) + "件");
        } catch (NumberFormatException e) {
            tvSaleNum.setText("已售" + item.getSales() + "件");
        }
        // Only null or empty text and the exact strings "0" and "0.00" hide the coupon. Any other
        // text, such as "5", is shown as 券¥5.
        if (TextUtils.isEmpty(item.getCoupon_money()) || item.getCoupon_money().equals("0") || "0.00".equals(item.getCoupon_money())) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("券¥" + item.getCoupon_money());
        }
        if (isEdit) {
            rlytTop.setVisibility(View.VISIBLE);
        } else {
            rlytTop.setVisibility(View.GONE);
        }
        // Only a check value of 1 shows the selected icon; every other value shows the unselected
        // one.
        if (item.getCheck() == 1) {
            ivCheck.setImageResource(R.mipmap.icon_xuan_ok);
        } else {
            ivCheck.setImageResource(R.mipmap.icon_choose_wu);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // Toggles the item's own check field: 0 becomes 1, and any other value,
                    // including 1, becomes 0.
                    if (item.getCheck() == 0) {
                        item.setCheck(1);
                    } else {
                        item.setCheck(0);
                    }
                    // The full rebind redraws the check icon before the listener is told, so
                    // footChange sees the list already updated.
                    notifyDataSetChanged();
                    listener.footChange();
                } else {
                    listener.detail(item);
                }
            }
        });
    }

    public interface FootChangeListener {

        void footChange();

        void detail(FootBean bean);
    }
}
