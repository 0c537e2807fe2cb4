/*
 * Binds each SubOrderBean.GoodsBean line item to a row with its thumbnail, name, specification,
 * price and count, using BaseViewHolder.setText for the text fields.
 */
package com.ixvera.guluclub.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.SubOrderBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderShopAdapter extends BaseQuickAdapter<SubOrderBean.GoodsBean, BaseViewHolder> {
    /**
     * Holds the same list reference as the adapter's data; convert never reads it.
     */
    private List<SubOrderBean.GoodsBean> list = new ArrayList<>();

    public PlaceOrderShopAdapter(int layoutResId, List<SubOrderBean.GoodsBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubOrderBean.GoodsBean item) {
        ImageView imgPicture = helper.getView(R.id.image_order_shop_picture);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), imgPicture, mContext);
        helper.setText(R.id.tv_order_shop_name, item.getName());
        // A null key_name is replaced with an empty string before it is set.
        helper.setText(R.id.tv_specification, item.getKey_name() == null ? "" : item.getKey_name());
        helper.setText(R.id.tv_order_shop_price, item.getShop_price());
        // The count gets an "x" prefix; for example, number 2 shows "x2".
        helper.setText(R.id.tv_order_shop_count, "x" + item.getNumber());

    }
}
