/*
 * Binds each HotInfoBean into the given row layout and wires the row's tap to open
 * HotDetailActivity with the item's id. The picture address goes through CommonUtil.getUrl before
 * ImageUtils.getPic.
 */
package com.ixvera.guluclub.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.HotInfoBean;
import com.ixvera.guluclub.ui.life.HotDetailActivity;
import com.ixvera.guluclub.util.CommonUtil;

import java.util.List;

/**
 * 生活热点 list: picture, title and date of each news item. A tap opens the item's detail page.
 */
public class HotInfoAdapter extends BaseQuickAdapter<HotInfoBean, BaseViewHolder> {

    public HotInfoAdapter(int layoutResId, @Nullable List<HotInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotInfoBean item) {
        ImageView img = helper.getView(R.id.img_hot_info);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), img, mContext, R.mipmap.picture_default);
        helper.setText(R.id.tv_hot_info_title, item.getTitle());
        helper.setText(R.id.tv_hot_info_time, item.getCreate_time());
        // A new listener is set on every bind and replaces the one on a recycled row, so a tap
        // opens the item the row shows now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HotDetailActivity.class);
                // The id travels under the key "id"; the detail screen must read it with the same
                // key and type.
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
