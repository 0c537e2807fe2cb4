/*
 * Binds a shop order row. It shows the shop name, creation time and a summary of goods count and
 * amount paid, then the goods image, name, price, quantity and expected points taken from the
 * commission. It also shows a status label mapped from the order status code.
 */
package com.ixvera.guluclub.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ThirdOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopOrderAdapter extends BaseQuickAdapter<ThirdOrderBean, BaseViewHolder> {
    private List<ThirdOrderBean> list;

    public ShopOrderAdapter(int layoutResId, List<ThirdOrderBean> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdOrderBean item) {
        TextView tvShopname = helper.getView(R.id.tv_shop_name);
        TextView tvStatus = helper.getView(R.id.tv_shoporder_status);
        TextView tvTime = helper.getView(R.id.tv_shop_order_time);
        TextView tvDetail = helper.getView(R.id.tv_shop_order_detail);

        ImageView ivPic = helper.getView(R.id.iv_mine_goods_image);
        TextView tvTitle = helper.getView(R.id.tv_mine_goods_name);
        TextView tvIncome = helper.getView(R.id.tv_shouyi);
        TextView tvPrice = helper.getView(R.id.tv_money);
        TextView tvNum = helper.getView(R.id.tv_product_num);

        tvShopname.setText(item.getShop_name());
        tvTime.setText(item.getCreate_time());
        // The summary follows the pattern "共N件商品，实付款：M". With 2 goods and pay_money "59.80" it
        // reads "共2件商品，实付款：59.80".
        tvDetail.setText("共" + item.getGoods_num() + "件商品，实付款：" + item.getPay_money());

        tvTitle.setText(item.getGoods_name());
        tvIncome.setText("预计积分" + item.getCommission());
        tvPrice.setText(item.getGoods_price());
        tvNum.setText("x" + item.getGoods_num());


        // Codes "0" to "3" map to pending payment, paid, settled and expired. Each test calls
        // equals on the literal, so a null status matches no branch, and any other code leaves the
        // label's text as it was.
        if ("0".equals(item.getOrder_status())) {
            tvStatus.setText("待付款");
        } else if ("1".equals(item.getOrder_status())) {
            tvStatus.setText("已付款");
        } else if ("2".equals(item.getOrder_status())) {
            tvStatus.setText("已结算");
        } else if ("3".equals(item.getOrder_status())) {
            tvStatus.setText("已失效");
        }

        // The goods image URL goes straight to getPic, without CommonUtil.getUrl and without a
        // placeholder argument.
        ImageUtils.getPic(item.getGoods_img(), ivPic, mContext);


    }
}
