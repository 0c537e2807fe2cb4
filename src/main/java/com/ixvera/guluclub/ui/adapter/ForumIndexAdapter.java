/*
 * Binds each ForumIndexBean to a grid card: a square thumbnail sized to half the screen width less
 * margins, a video marker and duration for posts not of type "1", a like icon with count, and the
 * author's avatar and name. Taps on the like icon, avatar, display area and whole card go to the
 * matching ForumIndexListener method with the item.
 */
package com.ixvera.guluclub.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ForumIndexBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ForumIndexAdapter extends BaseQuickAdapter<ForumIndexBean, BaseViewHolder> {

    /**
     * Called directly from every click handler, so it must be non-null.
     */
    private ForumIndexListener listener;

    private List<ForumIndexBean> list = new ArrayList<>();

    public ForumIndexAdapter(int layoutResId, List<ForumIndexBean> data, ForumIndexListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumIndexBean item) {

        //判断图片还是视频
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_video = helper.getView(R.id.iv_video);
        RoundedImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        RelativeLayout rel_display = helper.getView(R.id.rel_display);
        ImageView iv_display = helper.getView(R.id.iv_display);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_zan_num = helper.getView(R.id.tv_zan_num);


        // Type "1" is shown without the video marker or duration; any other type shows both, with
        // the time given in seconds.
        if (item.getType().equals("1")) {
            iv_video.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(item.getTime() + "秒");
            iv_video.setVisibility(View.VISIBLE);
        }
        tv_title.setText(item.getContent());
        tv_name.setText(item.getNickname());
        tv_zan_num.setText(item.getZan_count());


        // A null or empty is_zan shows the icon as not liked. Any value other than "0" shows it as
        // liked.
        if (!TextUtils.isEmpty(item.getIs_zan())) {
            if (item.getIs_zan().equals("0")) {
                iv_zan.setImageResource(R.mipmap.icon_zan_gray);
            } else {
                iv_zan.setImageResource(R.mipmap.icon_zan_red);
            }
        } else {
            iv_zan.setImageResource(R.mipmap.icon_zan_gray);
        }

        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon only reports the tap; the new like state shows after the caller updates
                // the item and rebinds.
                listener.forumPraise(item);
            }
        });

        //头像
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), ivAvatar, mContext, R.mipmap.icon_default_photo);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.userCenter(item);
            }
        });
        //自适应宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(36f)) / 2;
        layoutParams.height = layoutParams.width;
        iv_image.setLayoutParams(layoutParams);


        //图片
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), iv_image, mContext, R.mipmap.picture_default);
        //关注举报
        rel_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.userReportAndAttention(item);
            }
        });


        // Taps on the card open the detail; child views with their own listeners keep their own
        // taps.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.forumDetail(item);
            }
        });


    }


    /**
     * Each method receives the bound item whose view was tapped.
     */
    public interface ForumIndexListener {
        void forumPraise(ForumIndexBean item);

        void forumDetail(ForumIndexBean item);

        void userCenter(ForumIndexBean item);

        void userReportAndAttention(ForumIndexBean item);
    }


}
