/*
 * Shows ShopOrderBean rows with a check icon that follows each bean's check flag, and toggles that
 * flag when the left area is tapped. The selection is stored in the beans themselves, so the
 * caller's list sees each change directly. After a toggle the whole list is redrawn and
 * itemChooseChange is called, so the caller can read the updated flags. Of the views looked up,
 * only the check icon and the left area are bound.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ShopOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderChooseProductAdapter extends BaseQuickAdapter<ShopOrderBean, BaseViewHolder> {
    OrderChooseListener listener;
    List<ShopOrderBean> list;

    public OrderChooseProductAdapter(int layoutResId, List<ShopOrderBean> data, OrderChooseListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        this.list = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopOrderBean item) {
        ImageView ivGoodsImage = helper.getView(R.id.iv_mine_goods_image);
        TextView tvGoodsName = helper.getView(R.id.tv_mine_goods_name);
        TextView tvSendStatus = helper.getView(R.id.tv_send_status);
        TextView tvProductPrice = helper.getView(R.id.tv_product_price);
        TextView tvProductSpecification = helper.getView(R.id.tv_product_specification);
        TextView tvProductNum = helper.getView(R.id.tv_product_num);
        RelativeLayout rlytLeft = helper.getView(R.id.rlyt_left);
        ImageView ivCheck = helper.getView(R.id.iv_check);

        // 0 means unchecked. Any other value shows the checked icon.
        if (item.getCheck() == 0) {
            ivCheck.setImageResource(R.mipmap.icon_choose_wu);
        } else {
            ivCheck.setImageResource(R.mipmap.icon_xuan_ok);
        }

        rlytLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything non-zero becomes 0, so a flag of 2 also unchecks. Only 0 becomes 1.
                if (item.getCheck() == 0) {
                    item.setCheck(1);
                } else {
                    item.setCheck(0);
                }
                // The redraw re-runs convert on every row, which swaps the icon. The listener is
                // called after the bean already holds its new flag.
                notifyDataSetChanged();
                listener.itemChooseChange();
            }
        });

    }

    public interface OrderChooseListener {

        void itemChooseChange();

    }

}
