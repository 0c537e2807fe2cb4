/*
 * Binds each nearby recommendation: title, address prefixed with "地址：", per-person cost, category,
 * thumbnail and a star rating parsed from the score text. Tapping anywhere on the row opens
 * LifeRecommendDetailActivity with that entry's id.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.RecommendAroundBean;
import com.ixvera.guluclub.ui.life.LifeRecommendDetailActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.widge.CustomRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendAroundAdapter extends BaseQuickAdapter<RecommendAroundBean, BaseViewHolder> {
    private List<RecommendAroundBean> list = new ArrayList<>();

    public RecommendAroundAdapter(int layoutId, List<RecommendAroundBean> data) {
        super(layoutId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendAroundBean item) {
        helper.setText(R.id.tv_adapter_recommend_name, item.getTitle());
        helper.setText(R.id.tv_address, "地址：" + item.getAddress());
        TextView tvPP = helper.getView(R.id.tv_price_person);
        TextView tvCate = helper.getView(R.id.tv_category);
        ImageView iv = helper.getView(R.id.img_adapter_recommend_picture);
        CustomRatingBar rCo = helper.getView(R.id.rating_bar);

        tvPP.setText(item.getPer_cost());
        // An empty or null score shows zero stars. Otherwise the text is parsed as a float, so
        // "4.5" gives 4.5 stars, and non-numeric text makes Float.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(item.getScore())) {
            rCo.setStar(0);
        } else {
            rCo.setStar(Float.valueOf(item.getScore()));
        }
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), iv, mContext, R.mipmap.picture_default);
        tvCate.setText(item.getCategory());
        // The listener is set on the whole itemView on every bind, so a recycled row opens the
        // item it now shows. Only the id goes into the extras.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LifeRecommendDetailActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
