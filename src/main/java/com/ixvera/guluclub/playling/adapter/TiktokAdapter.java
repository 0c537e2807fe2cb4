/*
 * Pager adapter that builds one full-screen video page per HomeVideoBean, fills in its thumbnail,
 * product card and counters, and forwards taps to an onAdapterClickListener. instantiateItem takes
 * a pooled page from mViewPool or inflates a new one. It then registers the video URL with
 * PreloadManager, binds the data and attaches the view. destroyItem detaches the view, removes
 * that URL's preload task and returns the view to the pool. The ViewHolder rides on each view's
 * tag, so recycled pages skip the findViewById lookups, and the page view itself is the key object
 * that isViewFromObject matches.
 */
package com.ixvera.guluclub.playling.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.ui.Bean.HomeVideoBean;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.tiktok.tiktok.PreloadManager;
import com.ixvera.tiktok.tiktok.TikTokView;
import com.ixvera.tiktok.util.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TiktokAdapter extends PagerAdapter {
    /**
     * Backing list used as given; getCount treats null as empty, but instantiateItem and
     * destroyItem index it directly by position.
     */
    private List<HomeVideoBean> mVideoBeans;
    /**
     * Pages detached by destroyItem; instantiateItem reuses them first-in, first-out before
     * inflating anything new.
     */
    private List<View> mViewPool = new ArrayList<>();
    private onAdapterClickListener clicklistener;

    public TiktokAdapter(List<HomeVideoBean> mVideoBeans, onAdapterClickListener clicklistener) {
        this.mVideoBeans = mVideoBeans;
        this.clicklistener = clicklistener;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    /**
     * Counts below 10000 print as plain integers; larger ones are divided by 10000 with one
     * decimal and a "w" suffix, so 12345 gives 1.2w and 10000 gives 1.0w. String.format uses the
     * default locale, so the decimal mark can vary.
     */
    private String getValueNum(int value) {
        String valueStr = "";
        if (value < 10000) {
            valueStr = value + "";
        } else {
            valueStr = String.format("%.1f", (float) value / 10000) + "w";
        }
        return valueStr;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView;
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        } else {
            itemView = null;
        }
        ViewHolder viewHolder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            // A recycled view carries the ViewHolder that its constructor stored as the tag.
            viewHolder = (ViewHolder) itemView.getTag();
        }
        HomeVideoBean item = mVideoBeans.get(position);
        //将待播放的视频提前缓存
        PreloadManager.getInstance(context).addPreloadTask(item.getVideo_url(), position);
        ImageUtils.getPic(CommonUtil.getUrl(item.getThumb()), viewHolder.mThumb,context, R.color.black);
        ImageUtils.getPic(item.getGoods_thumb(), viewHolder.mTikTokView.ivProductPicture,context);


        viewHolder.mTikTokView.tvProductName.setText(item.getGoods_name());
        // Price, coupon and points are shown as the bean's raw strings behind fixed prefixes, with
        // no number formatting.
        viewHolder.mTikTokView.tvProductPrice.setText("¥" + item.getGoods_price());
        viewHolder.mTikTokView.tvCoupon.setText("券¥" + item.getGoods_coupon_money());
        viewHolder.mTikTokView.tvCommission.setText("积分" + item.getGoods_commission());




        // Counts arrive as strings. Null or empty leaves 0; otherwise Integer.valueOf parses them
        // and throws NumberFormatException on non-numeric text.
        int ping_num = 0;
        if (!TextUtils.isEmpty(item.getComments_count()))
            ping_num = Integer.valueOf(item.getComments_count());
        String pinglun = getValueNum(ping_num);
        viewHolder.tvCommentNum.setText(pinglun);

        int zan_num = 0;
        if (!TextUtils.isEmpty(item.getZan_count()))
            zan_num = Integer.valueOf(item.getZan_count());
        String like = getValueNum(zan_num);
        viewHolder.tvLikeNum.setText(like);

        viewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only the exact string "1" counts as liked; equals is called on the bean's value, so that
        // value must not be null.
        if (item.getIs_zan().equals("1")) {
            viewHolder.imgIslike.setImageResource(R.mipmap.icon_red_start);
        } else {
            viewHolder.imgIslike.setImageResource(R.mipmap.icon_white_start);
        }
        // Listeners are set again on every bind and replace those from the page's earlier use.
        // Each closure therefore captures the current item and position.
        viewHolder.viewLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null)
                    clicklistener.likeClick(item, position, viewHolder.imgIslike, viewHolder.tvLikeNum);
            }
        });


        viewHolder.viewAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null)
                    clicklistener.avaClick(item, position, viewHolder.imgAdd);
            }
        });
        viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null)
                    clicklistener.addClick(item, position, viewHolder.imgAdd);
            }
        });

        // Refers to the same holder as viewHolder; the comment and share listeners reach their
        // count views through it.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.viewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null)
                    clicklistener.commentClick(item, position, finalViewHolder.tvCommentNum);
            }
        });
        viewHolder.viewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null)
                    clicklistener.shareClick(item, position, finalViewHolder.tvShareNum);
            }
        });


        viewHolder.mTikTokView.relProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklistener != null)
                    clicklistener.jumpProduct(item, position);
            }
        });

        // Records on the holder which list position this page currently shows.
        viewHolder.mPosition = position;
        // PagerAdapter expects instantiateItem to attach the page itself and return the key
        // object, here the view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // Looks the bean up again by position, so the list must still hold that index when the
        // page is destroyed.
        HomeVideoBean item = mVideoBeans.get(position);
        //根据实际情况释放资源
        PreloadManager.getInstance(container.getContext()).removePreloadTask(item.getVideo_url());
        // Pooling the detached view lets a later instantiateItem rebind it instead of inflating a
        // new one.
        mViewPool.add(itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view doubles as the key object, so an identity check is enough.
        return view == object;
    }

    /**
     * Caches a page's subviews. Most lookups go through mTikTokView, so those ids must sit inside
     * the TikTokView, while the player container is looked up from the page root.
     */
    public static class ViewHolder {
        public TikTokView mTikTokView;
        public ImageView mThumb;
        public FrameLayout mPlayerContainer;
        public TextView mTitle;
        public TextView mTitleName;
        public LinearLayout viewShield;
        public LinearLayout viewReport;
        public LinearLayout viewShare;
        public LinearLayout viewComment;
        public LinearLayout viewLike;
        public RelativeLayout viewAvatar;
        public LinearLayout viewRelease;
        public LinearLayout viewMoney;
        public TextView tvShareNum;
        public TextView tvCommentNum;
        public TextView tvLikeNum;
        public TextView tvLiveLabel;
        public CircleImageView imgAva;
        public ImageView imgIslike;
        public ImageView imgAdd;
        public ImageView imgReward;
        public int mPosition;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            mTitleName = mTikTokView.findViewById(R.id.tv_name);
            viewShield = mTikTokView.findViewById(R.id.view_shield);
            viewReport = mTikTokView.findViewById(R.id.view_report);
            viewShare = mTikTokView.findViewById(R.id.view_share);
            viewComment = mTikTokView.findViewById(R.id.view_comment);
            viewLike = mTikTokView.findViewById(R.id.view_islike);
            viewAvatar = mTikTokView.findViewById(R.id.view_avatar);
            viewRelease = mTikTokView.findViewById(R.id.view_release);
            viewMoney = mTikTokView.findViewById(R.id.view_money);
            tvShareNum = mTikTokView.findViewById(R.id.tv_share_num);
            tvCommentNum = mTikTokView.findViewById(R.id.tv_comment_num);
            tvLikeNum = mTikTokView.findViewById(R.id.tv_like_num);
            tvLiveLabel = mTikTokView.findViewById(R.id.tv_live_label);
            imgAva = mTikTokView.findViewById(R.id.img_ava);
            imgIslike = mTikTokView.findViewById(R.id.img_islike);
            imgAdd = mTikTokView.findViewById(R.id.img_add);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            // The tag lets instantiateItem recover this holder from a pooled view.
            itemView.setTag(this);
        }
    }

    /**
     * Each callback receives the bound bean and its pager position, plus views the handler can
     * update in place, such as the like icon and count or the comment and share counters.
     */
    public interface onAdapterClickListener {
        //观看商品
        void jumpProduct(HomeVideoBean item, int position);

        //点赞
        void likeClick(HomeVideoBean item, int position, ImageView imgIslike, TextView tvLikeNum);

        //关注
        void addClick(HomeVideoBean item, int position, ImageView imgIslike);

        //头像
        void avaClick(HomeVideoBean item, int position, ImageView imgIslike);

        void commentClick(HomeVideoBean item, int position, TextView comment_num);

        void shareClick(HomeVideoBean item, int position, TextView share_num);
    }
}
