/*
 * Binds each CollageBean to a row showing a rounded image, name, commission label, activity price
 * and, when present, a struck-through market price. Only the tv_spelling view gets a click
 * listener here. Tapping it opens OptimizationDetailsActivity with the item's id and activity id.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.CollageBean;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CollageAdapter extends BaseQuickAdapter<CollageBean, BaseViewHolder> {

    private List<CollageBean> list = new ArrayList<>();

    public CollageAdapter(int layoutResId, List<CollageBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollageBean item) {
        TextView tv_collage_adapter_discount_price = helper.getView(R.id.tv_collage_adapter_discount_price);
        // Strike-through is added to the paint flags already set on this text.
        tv_collage_adapter_discount_price.getPaint().setFlags(tv_collage_adapter_discount_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_collage_adapter_name = helper.getView(R.id.tv_collage_adapter_name);
        TextView tv_collage_adapter_content = helper.getView(R.id.tv_collage_adapter_content);
        TextView tv_collage_adapter_price = helper.getView(R.id.tv_collage_adapter_price);
        TextView tv_integer = helper.getView(R.id.tv_integer);
        TextView tv_spelling = helper.getView(R.id.tv_spelling);
        ImageView img_collage_adapter = helper.getView(R.id.img_collage_adapter);

        // The commission is shown after a fixed text label by string concatenation.
        tv_integer.setText("积分" + item.getCommission());
        // The thumb value is passed as stored, without going through CommonUtil.getUrl. It is
        // drawn with radius 8 and the picture_default placeholder.
        ImageUtils.getCircularPic(item.getThumb(), img_collage_adapter, mContext, 8, R.mipmap.picture_default);
        tv_collage_adapter_name.setText(item.getName());
        // The listener is replaced on each bind, so a recycled row always opens the item it
        // currently shows.
        tv_spelling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OptimizationDetailsActivity.class);
                intent.putExtra("id", item.getId());
                // The detail screen receives the item's id and its activity id under the keys "id"
                // and "activity_id".
                intent.putExtra("activity_id", item.getActivity_id());
                mContext.startActivity(intent);
            }
        });
        // A yen sign is prefixed, so an activity price of "99" shows as "¥99".
        tv_collage_adapter_price.setText("¥" + item.getActivity_price());
        // TextUtils.isEmpty treats null and "" alike, and both hide the market price with GONE,
        // which also removes its space. Visibility is set in both branches so a recycled row never
        // keeps the previous row's state.
        if (!TextUtils.isEmpty(item.getMarket_price())) {
            tv_collage_adapter_discount_price.setVisibility(View.VISIBLE);
            tv_collage_adapter_discount_price.setText("¥" + item.getMarket_price());
        } else {
            tv_collage_adapter_discount_price.setVisibility(View.GONE);
        }
    }

}
