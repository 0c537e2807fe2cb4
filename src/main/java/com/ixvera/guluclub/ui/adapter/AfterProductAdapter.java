/*
 * Binds each ProductBean to a list row that shows its thumbnail, goods name, shop price, SKU name
 * and quantity. BaseQuickAdapter calls convert once for every row it binds, passing that row's
 * holder and the item at its position.
 */
package com.ixvera.guluclub.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ProductBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AfterProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    /**
     * The constructor replaces this empty default with the caller's data list, so it points at the
     * same list the superclass displays.
     */
    private List<ProductBean> list = new ArrayList<>();

    public AfterProductAdapter(int layoutResId, List<ProductBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductBean item) {
        ImageView iv_goods = helper.getView(R.id.iv_mine_goods_image);
        TextView tv_name = helper.getView(R.id.tv_mine_goods_name);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_product_specification = helper.getView(R.id.tv_product_specification);
        TextView tv_product_num = helper.getView(R.id.tv_product_num);
        LinearLayout llyt_bottom = helper.getView(R.id.llyt_bottom);

        // The stored thumbnail value goes through CommonUtil.getUrl first, and the result is
        // loaded into the image view with the adapter's context.
        ImageUtils.getPic(CommonUtil.getUrl(item.getGoods_thumb()), iv_goods, mContext);

        tv_name.setText(item.getGoods_name());
        tv_money.setText(item.getShop_price());
        tv_product_specification.setText(item.getSku_name());
        // The quantity is joined to a fixed text prefix by string concatenation, so a num of 3
        // shows that prefix followed by "3".
        tv_product_num.setText("数量x" + item.getNum());

    }
}
