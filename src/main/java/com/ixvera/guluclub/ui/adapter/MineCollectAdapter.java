/*
 * Shows CollectBean favorites with image, name, price, an optional struck-through market price,
 * sold count, coupon badge and commission points, and adds a selection mode. setEdit switches
 * every row between browse and edit and redraws the list. In edit mode a row tap flips the item's
 * check field between 0 and 1, redraws, and calls collectChange so the host can recount. In browse
 * mode a tap calls detail with the item. Check state is stored on the beans, so it survives view
 * recycling.
 */
package com.ixvera.guluclub.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.CollectBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCollectAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {
    private List<CollectBean> list = new ArrayList<>();
    /**
     * Shared by all rows. It is read at bind time to show or hide rlyt_top and at click time to
     * choose the tap action.
     */
    private boolean isEdit = false;
    private CollectChangeListener listener;

    public MineCollectAdapter(int layoutResId, List<CollectBean> data, CollectChangeListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    /**
     * Redraws all rows so each one shows or hides its selection header at once.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectBean item) {
        RelativeLayout rlyt_top = helper.getView(R.id.rlyt_top);
        ImageView iv_check = helper.getView(R.id.iv_check);
        ImageView iv_collect_goods_image = helper.getView(R.id.iv_collect_goods_image);
        TextView tv_collect_goods_name = helper.getView(R.id.tv_collect_goods_name);
        TextView tv_current_money = helper.getView(R.id.tv_current_money);
        TextView tv_old_money = helper.getView(R.id.tv_old_money);
        TextView tv_sale_num = helper.getView(R.id.tv_sale_num);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        TextView tv_shouyi = helper.getView(R.id.tv_shouyi);
        TextView tv_home_adapter_video_earn = helper.getView(R.id.tv_home_adapter_video_earn);
        // Concatenating with an empty string turns the commission into text for the earn label.
        tv_home_adapter_video_earn.setText(""+item.getCommission());
        tv_old_money.getPaint().setFlags(tv_old_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), iv_collect_goods_image, mContext, R.mipmap.picture_default);
        tv_collect_goods_name.setText(item.getName());
        // The price is shown as given, without a "¥" prefix.
        tv_current_money.setText(item.getPrice());

        // This text is replaced below when a coupon exists and hidden when none does.
        tv_coupon.setText("券¥"+item.getCoupon_money());
        tv_shouyi.setText("积分"+CommonUtil.getStringOnePrice(item.getCommission()));

        if (!TextUtils.isEmpty(item.getMarket_price())) {
            tv_old_money.setVisibility(View.VISIBLE);
            tv_old_money.setText("¥" + item.getMarket_price());
        } else {
            tv_old_money.setVisibility(View.GONE);
        }
        tv_sale_num.setText("已售" + item.getSales() + "件");

        // A coupon of null, "", "0" or "0.00" hides the badge; another value such as "5" shows
        // "券¥5".
        if (TextUtils.isEmpty(item.getCoupon_money())||"0".equals(item.getCoupon_money())||"0.00".equals(item.getCoupon_money())){
            tv_coupon.setVisibility(View.GONE);
        }else {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText("券¥"+item.getCoupon_money());
        }

        if(isEdit){
            rlyt_top.setVisibility(View.VISIBLE);
        }else {
            rlyt_top.setVisibility(View.GONE);
        }
        // Only a check of exactly 1 shows the ticked icon; any other value shows the empty one.
        if(item.getCheck()==1){
            iv_check.setImageResource(R.mipmap.icon_xuan_ok);
        }else {
            iv_check.setImageResource(R.mipmap.icon_choose_wu);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // Only 0 becomes 1. Any other value becomes 0, so an unexpected value resets
                    // to unchecked.
                    if (item.getCheck() == 0) {
                        item.setCheck(1);
                    } else {
                        item.setCheck(0);
                    }
                    // The full redraw updates the icon first, then collectChange runs, so the host
                    // sees the new check values.
                    notifyDataSetChanged();
                    listener.collectChange();
                } else {
                    listener.detail(item);
                }
            }
        });
    }

    /**
     * collectChange fires after each toggle in edit mode; detail fires on a tap in browse mode.
     */
    public interface CollectChangeListener{
        void collectChange();
        void detail(CollectBean bean);
    }
}
