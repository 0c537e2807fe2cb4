/*
 * Fills each product row from a LifeSecondBean: title, view count, publisher nickname and a "¥"
 * price as text, plus the avatar and thumbnail loaded through ImageUtils with URLs built by
 * CommonUtil.getUrl.
 */
package com.ixvera.guluclub.ui.life;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.LifeSecondBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.CustomImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class UserShopAdapter extends BaseQuickAdapter<LifeSecondBean, BaseViewHolder> {
    private List<LifeSecondBean> list = new ArrayList<>();

    public UserShopAdapter(int layoutResId, List<LifeSecondBean> data) {
        super(layoutResId, data);
        // The field points at the same list object passed to the constructor.
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeSecondBean item) {
        helper.setText(R.id.tv_product_name, item.getTitle());      //标题
        helper.setText(R.id.tv_recommend_look_count, item.getShow_num());    //查看次数
        helper.setText(R.id.tv_recommend_head_name, item.getUser_nickname());    //发布人姓名
        helper.setText(R.id.tv_recommend_price, "¥" + item.getPrice()); //金额
        RoundedImageView head = helper.getView(R.id.img_recommend_head);
        ImageUtils.getPic(CommonUtil.getUrl(item.getHead_img()), head, mContext);           //头像
        CustomImageView img = helper.getView(R.id.iv_picture);
        TextView tvDiscountPrice = helper.getView(R.id.tv_recommend_discount_price);    //原价
        // The strike-through flag is OR-ed into the existing paint flags. Applying it again on a
        // recycled row leaves it set and keeps the other flags unchanged.
        tvDiscountPrice.getPaint().setFlags(tvDiscountPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间加横线
        // An empty or null market price hides the view instead of showing a bare "¥". A market
        // price of "99" shows as "¥99".
        if (TextUtils.isEmpty(item.getMarket_price())) {
            tvDiscountPrice.setVisibility(View.GONE);
        } else {
            tvDiscountPrice.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText("¥" + item.getMarket_price());
        }
        // Unlike the avatar call, the thumbnail call also passes picture_default.
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), img, mContext, R.mipmap.picture_default);       //图片
    }

}
