/*
 * Binds HomeRecommendBean items to simple member rows: name, "¥" price, struck-through market
 * price and a thumbnail loaded from the URL that CommonUtil.getUrl builds. No click handling is
 * set here.
 */
package com.ixvera.guluclub.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.HomeRecommendBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MemberLinearAdapter extends BaseQuickAdapter<HomeRecommendBean, BaseViewHolder> {
    /**
     * Assigned the constructor's data but never read.
     */
    private List<HomeRecommendBean> list = new ArrayList<>();

    public MemberLinearAdapter(int layoutResId, List<HomeRecommendBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean item) {
        TextView tv_member_adapter_discount_price = helper.getView(R.id.tv_member_adapter_discount_price);
        TextView tv_member_adapter_name = helper.getView(R.id.tv_member_adapter_name);
        TextView tv_member_adapter_price = helper.getView(R.id.tv_member_adapter_price);
        TextView tv_buy = helper.getView(R.id.tv_buy);
        ImageView img_member_adapter = helper.getView(R.id.img_member_adapter);
        // ORing in the strike-through flag keeps the paint's other flags. The market price is
        // never hidden here, so an empty value shows as a lone "¥".
        tv_member_adapter_discount_price.getPaint().setFlags(tv_member_adapter_discount_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tv_member_adapter_name.setText(item.getName());
        tv_member_adapter_price.setText("¥" + item.getPrice());
        tv_member_adapter_discount_price.setText("¥" + item.getMarket_price());

        // The thumbnail loads with no extra drawable argument.
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), img_member_adapter, mContext);
    }
}
