/*
 * Lists the ProductBean goods of an order with thumbnail, name, price, SKU name and quantity.
 * Tapping the row's right button opens ApplyAfterActivity. The intent carries no extras, so the
 * opened screen receives nothing about which product was tapped.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ProductBean;
import com.ixvera.guluclub.ui.order.ApplyAfterActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    /**
     * Holds the same list reference as the adapter's data; convert never reads it.
     */
    private List<ProductBean> list = new ArrayList<>();

    public OrderProductAdapter(int layoutResId, List<ProductBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProductBean item) {
        ImageView ivGoodsImage = helper.getView(R.id.iv_mine_goods_image);
        TextView tvGoodsName = helper.getView(R.id.tv_mine_goods_name);
        TextView tvPrice = helper.getView(R.id.tv_product_price);
        TextView tvSpecification = helper.getView(R.id.tv_product_specification);
        TextView tvNum = helper.getView(R.id.tv_product_num);
        LinearLayout llytBottom = helper.getView(R.id.llyt_bottom);
        Button btnRight = helper.getView(R.id.btn_order_right);
        // The image URL comes from CommonUtil.getUrl on goods_thumb, and this call passes no
        // placeholder resource. llytBottom is looked up but never changed.
        ImageUtils.getPic(CommonUtil.getUrl(item.getGoods_thumb()), ivGoodsImage, mContext);

        tvGoodsName.setText(item.getGoods_name());
        tvPrice.setText(item.getShop_price());
        tvSpecification.setText(item.getSku_name());
        // The count is appended to a fixed prefix; for example, num 3 displays "数量x3".
        tvNum.setText("数量x" + item.getNum());

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from mContext, the adapter's context, with a plain
                // intent. This happens for every product row alike.
                Intent intent = new Intent(mContext, ApplyAfterActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

}
