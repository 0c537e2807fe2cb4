/*
 * Binds FansBean entries to rows that show an avatar, nickname, masked mobile number and
 * registration time, with a top spacer before the first row. The avatar loads from the
 * CommonUtil.getUrl result, with icon_default_photo passed as the extra drawable argument.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.FansBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFansAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {
    private List<FansBean> list = new ArrayList<>();

    public MineFansAdapter(int layoutResId, List<FansBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FansBean item) {
        RoundedImageView iv_avatar = helper.getView(R.id.iv_avatar);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_date = helper.getView(R.id.tv_date);
        View view_top = helper.getView(R.id.view_top);

        tv_name.setText(item.getNickname());
        // CommonUtil.phoneReplaceWithStar masks part of the number before it is shown.
        tv_phone.setText(CommonUtil.phoneReplaceWithStar(item.getMobile()));
        tv_date.setText("注册时间：" + item.getCreate_time());
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), iv_avatar, mContext, R.mipmap.icon_default_photo);

        // Position comes from list.indexOf, which matches by equals. Only index 0 shows view_top,
        // and other rows hide it so recycled views do not keep it.
        int position = list.indexOf(item);
        if (position == 0) {
            view_top.setVisibility(View.VISIBLE);
        } else {
            view_top.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
