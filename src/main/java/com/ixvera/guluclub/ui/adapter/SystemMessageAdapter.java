package com.ixvera.guluclub.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.guluclub.R;
import com.ixvera.guluclub.ui.Bean.SystemBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * System notice row. Every click is handed to the listener given to the constructor, so that
 * listener must not be null.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemBean, BaseViewHolder> {
    private List<SystemBean> list = new ArrayList<>();
    private SystemMessageAdapterListener listener;

    public SystemMessageAdapter(int layoutResId, List<SystemBean> data, SystemMessageAdapterListener listener) {
        super(layoutResId, data);
        list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemBean item) {
        TextView tvSystemName = helper.getView(R.id.tv_system_name);
        TextView tvSystemDesc = helper.getView(R.id.tv_system_desc);
        TextView tvSystemTime = helper.getView(R.id.tv_system_time);
        TextView tvRead = helper.getView(R.id.tv_read);
        tvSystemName.setText(item.getTitle());
        tvSystemDesc.setText(item.getDesc());
        // create_time is shown as-is through String.valueOf, not formatted as a date.
        tvSystemTime.setText(String.valueOf(item.getCreate_time()));
        ImageView iv_picture = helper.getView(R.id.tv_system_picture);
        // With no thumb, no load happens and the ImageView keeps whatever it already holds.
        if (!TextUtils.isEmpty(item.getThumb())) {
            Glide.with(mContext).load(item.getThumb()).into(iv_picture);
        }
        // is_read "1" hides the unread marker, and any other value shows it. equals is called on
        // getIs_read(), so it must not be null.
        if (item.getIs_read().equals("1")) {
            tvRead.setVisibility(View.GONE);
        } else {
            tvRead.setVisibility(View.VISIBLE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(item);

            }
        });
    }

    public interface SystemMessageAdapterListener {
        void itemClick(SystemBean systemBean);
    }
}
