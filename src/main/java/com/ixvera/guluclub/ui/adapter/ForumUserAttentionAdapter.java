/*
 * Binds each FansBean in a follow list to a row showing the avatar, the nickname and a label for
 * the follow state, with a divider shown above the first row only. Taps are passed to the
 * ForumUserAttentionListener given to the constructor. A tap on the label calls attention, and a
 * tap anywhere else on the row calls itemClick, each with that row's bean. Both click handlers
 * call the listener directly, so it must not be null.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.FansBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户关注列表
 */
public class ForumUserAttentionAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {
    /**
     * The constructor sets this to the same list object it hands to the base adapter, so the
     * indexOf check in convert searches the rows being shown.
     */
    private List<FansBean> list = new ArrayList<>();
    ForumUserAttentionListener listener;

    public interface ForumUserAttentionListener {
        void attention(FansBean bean);

        void itemClick(FansBean bean);
    }

    public ForumUserAttentionAdapter(int layoutResId, @Nullable List<FansBean> data, ForumUserAttentionListener listener) {
        super(layoutResId, data);
        list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        RoundedImageView headImg = helper.getView(R.id.iv_avatar);
        TextView attentionTv = helper.getView(R.id.tv_name);
        TextView attentionBtn = helper.getView(R.id.tv_attention_status);
        View view_line = helper.getView(R.id.view_top);//分割线
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), headImg, mContext, R.mipmap.icon_default_photo);

        // getType() must not be null, because switching on a null String throws
        // NullPointerException. "0" and unlisted values show an empty label.
        attentionBtn.setText("");
        switch (item.getType()) {
            case "1":
                attentionBtn.setText("已关注");
                break;
            case "2":
                attentionBtn.setText("未关注");
                break;
            case "3":
                attentionBtn.setText("互相关注");
                break;
            case "0":
                break;
        }
        attentionTv.setText(item.getNickname());
        // Both listeners are set again on every bind, because a recycled row would otherwise keep
        // the handler, and so the bean, of the item it showed before.
        attentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.attention(item);
            }
        });
        // indexOf scans from the start and compares with equals. Any bean equal to the first one
        // therefore also gets the divider, and each bind costs a scan of the list.
        if (list.indexOf(item) == 0) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(item);
            }
        });
    }
}
