/*
 * Binds shop orders into a list where each row shows the order number, a status label, two action
 * buttons and one sub-row for each goods entry. The order's status string drives both the labels
 * chosen at the end of convert and the callback each button fires, so the three status switches
 * must be kept in step when a status is added or changed. A tap on the row itself always goes to
 * detail. Every action is passed to the MineOrderListener supplied at construction, which receives
 * the bound order.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ShopOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineOrderListAdapter extends BaseQuickAdapter<ShopOrderBean, BaseViewHolder> {

    private List<ShopOrderBean> list = new ArrayList<>();

    private MineOrderListener listener;

    public MineOrderListAdapter(int layoutResId, @Nullable List<ShopOrderBean> data, MineOrderListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderBean item) {
        TextView tvOrderId = helper.getView(R.id.tv_order_order_id);
        TextView tvStatus = helper.getView(R.id.tv_order_status);
        TextView btnLeft = helper.getView(R.id.btn_order_left);
        TextView btnRight = helper.getView(R.id.btn_order_right);
        LinearLayout llytProductList = helper.getView(R.id.llyt_product_list);
        // Both buttons are made visible again on every bind because some status cases below hide
        // one of them. Without this reset, a recycled row would keep a button hidden.
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);

        tvOrderId.setText("订单编号：" + item.getOrder_sn());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detail(item);
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left button: "0" and "1" cancel, "2" and "5" open detail, and "3", "4", "6" and
                // "-1" delete. Any other status does nothing.
                switch (item.getStatus()) {
                    case "0":
                    case "1":
                        listener.cancel(item);
                        break;
                    case "2":
                    case "5":
                        listener.detail(item);
                        break;
                    case "3":
                    case "4":
                    case "6":
                    case "-1":
                        listener.delete(item);
                        break;
                }

            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button fires only for "0" (payOrder), "2" (receive) and "3" (issue).
                // For "1", "4", "5", "6" and "-1" the switch below hides it.
                switch (item.getStatus()) {
                    case "0":
                        listener.payOrder(item);
                        break;
                    case "1":
                        break;
                    case "2":
                        listener.receive(item);
                        break;
                    case "3":
                        listener.issue(item);
                        break;
                    case "4":
                        break;
                    case "5":
                        break;
                    case "6":
                        break;
                }
            }
        });
        // Sets the status label and button texts. For example, "2" shows 待收货 with the left button
        // hidden and the right button labelled 确认收货. "5" labels the left button 查看详情, which the
        // left handler maps to detail.
        switch (item.getStatus()) {
            case "0":
                tvStatus.setText("待付款");
                btnLeft.setText("取消订单");
                btnRight.setText("去付款");
                break;
            case "1":
                tvStatus.setText("待发货");
                btnLeft.setText("取消订单");
                btnRight.setVisibility(View.GONE);
                break;
            case "2":
                tvStatus.setText("待收货");
                btnLeft.setVisibility(View.GONE);
                btnRight.setText("确认收货");
                break;
            case "3":
                tvStatus.setText("待评价");
                btnLeft.setText("删除订单");
                btnRight.setText("立即评价");
                break;
            case "4":
                tvStatus.setText("已完成");
                btnLeft.setText("删除订单");
                btnRight.setVisibility(View.GONE);
                break;
            case "5":
                tvStatus.setText("售后中");
                btnRight.setVisibility(View.GONE);
                btnLeft.setText("查看详情");
                break;
            case "6":
                btnLeft.setText("删除订单");
                btnRight.setVisibility(View.GONE);
                tvStatus.setText("售后完成");
                break;
            case "-1":
                btnLeft.setText("删除订单");
                btnRight.setVisibility(View.GONE);
                tvStatus.setText("已关闭");
                break;
        }

        // Rows are recycled, so the goods sub-rows from an earlier binding must be cleared first;
        // otherwise they would pile up under the new order.
        llytProductList.removeAllViews();
        // Inflates one sub-row per goods entry. Because no parent is passed, the root layout
        // attributes from item_mine_order_product are not applied, and addView gives the sub-row
        // the container's default layout params.
        for (int i = 0; i < item.getGoods().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_order_product, null);
            ImageView ivGoodsImage = view.findViewById(R.id.iv_mine_goods_image);
            TextView tvGoodsName = view.findViewById(R.id.tv_mine_goods_name);
            TextView tvSpecification = view.findViewById(R.id.tv_product_specification);
            TextView tvMoney = view.findViewById(R.id.tv_money);
            TextView tvProductNum = view.findViewById(R.id.tv_product_num);
            ImageUtils.getPic(item.getGoods().get(i).getGoods_thumb(), ivGoodsImage, mContext, R.mipmap.picture_default);
            tvGoodsName.setText(item.getGoods().get(i).getGoods_name());
            tvSpecification.setText(item.getGoods().get(i).getSku_name());
            tvMoney.setText(item.getGoods().get(i).getShop_price());
            // The quantity is shown with the 数量x prefix; a count of 2 reads 数量x2.
            tvProductNum.setText("数量x" + item.getGoods().get(i).getNum());
            llytProductList.addView(view);
        }
    }

    /**
     * Callbacks for every order action. Each one receives the bound ShopOrderBean, so the host
     * decides what happens.
     */
    public interface MineOrderListener {
        /**
         * 取消订单
         */
        void cancel(ShopOrderBean bean);

        /**
         * 删除订单
         */
        void delete(ShopOrderBean bean);

        /**
         * 前往支付
         */
        void payOrder(ShopOrderBean bean);

        /**
         * 前往评价
         */
        void issue(ShopOrderBean bean);

        /**
         * 查看详情
         */
        void detail(ShopOrderBean bean);

        /**
         * 确认收货
         */
        void receive(ShopOrderBean bean);

    }
}
