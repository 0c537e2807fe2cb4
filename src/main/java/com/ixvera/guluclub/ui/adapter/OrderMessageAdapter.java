/*
 * Shows SystemBean messages with title, content, creation time and an optional image loaded
 * through Glide, and sends row taps to the listener given at construction.
 */
package com.ixvera.guluclub.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.ui.Bean.SystemBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageAdapter extends BaseQuickAdapter<SystemBean, BaseViewHolder> {
    /**
     * Holds the same list reference as the adapter's data; convert never reads it.
     */
    private List<SystemBean> list = new ArrayList<>();
    private OrderMessageAdapterListener listener;

    public OrderMessageAdapter(int layoutResId, List<SystemBean> data, OrderMessageAdapterListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SystemBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvDate = helper.getView(R.id.tv_date);
        ImageView ivMsg = helper.getView(R.id.img_order_adapter_msg);
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        // The creation time is shown as String.valueOf gives it, with no date formatting applied.
        tvDate.setText(String.valueOf(item.getCreate_time()));
        // A null or empty thumb skips loading and clears any image left from a previous row.
        if (!TextUtils.isEmpty(item.getThumb())) {
            Glide.with(mContext).load(item.getThumb()).into(ivMsg);
        } else {
            Glide.with(mContext).clear(ivMsg);
            ivMsg.setImageDrawable(null);
        }
        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(item);
            }
        });
    }

    /**
     * The adapter's only callback. It receives the tapped message bean.
     */
    public interface OrderMessageAdapterListener {
        void itemClick(SystemBean item);
    }


}
