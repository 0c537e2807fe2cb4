/*
 * Binds each LifeSecondBean to one list row. The title, view count, poster nickname and price go
 * into text views. The poster's avatar and the item thumbnail load through ImageUtils after
 * CommonUtil.getUrl resolves their paths. A struck-through market price shows only when one is
 * present. Tapping the avatar opens UserDetailsActivity for that poster, passing the user id,
 * nickname and head image path as extras.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.LifeSecondBean;
import com.ixvera.guluclub.ui.life.UserDetailsActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.CustomImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class LifeSecondProductAdapter extends BaseQuickAdapter<LifeSecondBean, BaseViewHolder> {
    /**
     * Set to the constructor's data list; convert never reads it.
     */
    private List<LifeSecondBean> list = new ArrayList<>();

    public LifeSecondProductAdapter(int layoutResId, List<LifeSecondBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeSecondBean item) {
        helper.setText(R.id.tv_product_name, item.getTitle());
        helper.setText(R.id.tv_recommend_look_count, item.getShow_num());
        helper.setText(R.id.tv_recommend_head_name, item.getUser_nickname());
        helper.setText(R.id.tv_recommend_price, "¥" + item.getPrice());

        RoundedImageView roundedImageView = helper.getView(R.id.img_recommend_head);
        ImageUtils.getPic(CommonUtil.getUrl(item.getHead_img()), roundedImageView, mContext);

        CustomImageView img_image = helper.getView(R.id.iv_picture);
        TextView tv_recommend_discount_price = helper.getView(R.id.tv_recommend_discount_price);
        // ORing in the strike-through flag keeps the paint's other flags, and setting it again on
        // a recycled view changes nothing.
        tv_recommend_discount_price.getPaint().setFlags(tv_recommend_discount_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A null or empty market price hides the view with GONE, so it takes no space; otherwise
        // it shows "¥" plus the value, e.g. "99" becomes "¥99".
        if (TextUtils.isEmpty(item.getMarket_price())) {
            tv_recommend_discount_price.setVisibility(View.GONE);
        } else {
            tv_recommend_discount_price.setVisibility(View.VISIBLE);
            tv_recommend_discount_price.setText("¥" + item.getMarket_price());
        }
        // The thumbnail load also gets R.mipmap.picture_default as an extra argument, which the
        // avatar load above does not.
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), img_image, mContext, R.mipmap.picture_default);
        // A new listener is set on each bind, so a recycled avatar view opens the user of the item
        // now bound, not an earlier one.
        roundedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent0 = new Intent(mContext, UserDetailsActivity.class);
                intent0.putExtra("id", item.getUser_id());
                intent0.putExtra("name", item.getUser_nickname());
                // Passes the raw head_img value, not the CommonUtil.getUrl result used for
                // display.
                intent0.putExtra("head", item.getHead_img());
                mContext.startActivity(intent0);
            }
        });
    }
}
