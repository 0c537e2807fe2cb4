/*
 * Binds each recommended product row: title, price, struck-through market price, seller nickname,
 * view count, product thumbnail and seller avatar. Both images are resolved through
 * CommonUtil.getUrl and loaded by ImageUtils.getPic. Tapping the avatar opens UserDetailsActivity
 * for that seller.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.LifeRecommendBean;
import com.ixvera.guluclub.ui.life.UserDetailsActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.CustomImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<LifeRecommendBean, BaseViewHolder> {
    private List<LifeRecommendBean> list = new ArrayList<>();

    public RecommendAdapter(int layoutResId, List<LifeRecommendBean> data) {
        super(layoutResId, data);
        list = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, LifeRecommendBean item) {
        helper.setText(R.id.tv_product_name, item.getTitle());
        // Both prices get a "¥" prefix by string joining, so a price of "39.9" shows as "¥39.9".
        // The view named tv_recommend_discount_price receives the market price.
        helper.setText(R.id.tv_recommend_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_recommend_discount_price, "¥" + item.getMarket_price());
        TextView tvDisPrice = helper.getView(R.id.tv_recommend_discount_price);
        // The market price is drawn struck through. The strike-through flag is added to the
        // existing paint flags.
        tvDisPrice.getPaint().setFlags(tvDisPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        helper.setText(R.id.tv_recommend_head_name, item.getUser_nickname());
        helper.setText(R.id.tv_recommend_look_count, item.getShow_num());

        CustomImageView headImage = helper.getView(R.id.iv_picture);
        RoundedImageView rivHead = helper.getView(R.id.img_recommend_head);
        // The thumbnail and the avatar pass different placeholder drawables to getPic:
        // picture_default for the product and icon_default_photo for the person.
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), headImage, mContext, R.mipmap.picture_default);
        ImageUtils.getPic(CommonUtil.getUrl(item.getHead_img()), rivHead, mContext, R.mipmap.icon_default_photo);

        // A new listener is set on every bind and replaces the one from whatever row this view
        // showed before, so the captured item is the row now on screen. The extras carry the user
        // id, the nickname and the raw head_img value, not the URL built by CommonUtil.getUrl.
        rivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserDetailsActivity.class);
                intent.putExtra("id", item.getUser_id());
                intent.putExtra("name", item.getUser_nickname());
                intent.putExtra("head", item.getHead_img());
                mContext.startActivity(intent);
            }
        });
    }


}
