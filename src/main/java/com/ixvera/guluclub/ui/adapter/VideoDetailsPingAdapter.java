/*
 * Binds a video comment row: author avatar, nickname, relative time and text, with the first reply
 * shown inline and any further replies in an ExpandableLayout that a tap on llyt_mid toggles.
 * currentPosition, set by setIndexExpand, picks the list index of the row forced open on its next
 * bind, so a caller sets it before rebinding. A tap on the comment text goes to firstComment. A
 * tap on a reply goes to secondComment with that reply's index, which is 0 for the inline one.
 */
package com.ixvera.guluclub.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.HomeVideoComment;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.TimeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VideoDetailsPingAdapter extends BaseQuickAdapter<HomeVideoComment, BaseViewHolder> {
    /**
     * Holds the same list reference as the adapter's data. convert uses it to look up an item's
     * index and compare it with currentPosition.
     */
    private List<HomeVideoComment> list = new ArrayList<>();
    private VideoDetailCommentListener listener;

    public VideoDetailsPingAdapter(int layoutResId, List<HomeVideoComment> data, VideoDetailCommentListener listener) {
        super(layoutResId, data);
        list = data;
        this.listener = listener;
    }
    /**
     * List index of the row to show expanded. It starts at -1 and changes only through
     * setIndexExpand.
     */
    private int currentPosition=-1;
    @Override
    protected void convert(BaseViewHolder helper, HomeVideoComment item) {
        RoundedImageView rivHeadImage = helper.getView(R.id.image_video_details_head);
        helper.setText(R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_date, TimeHelper.getShowTime(item.getCreate_time()));
        TextView tvComment=helper.getView(R.id.tv_comment);
        helper.setText(R.id.tv_comment,item.getContent());

        LinearLayout llytSecComment = helper.getView(R.id.llyt_second_comment);
        LinearLayout llytMid = helper.getView(R.id.llyt_mid);
        TextView tvShowAll = helper.getView(R.id.tv_show_all_num);
        ExpandableLayout comment_expand = helper.getView(R.id.comment_expand);
        LinearLayout llytAll = helper.getView(R.id.llyt_all);

        RoundedImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvCommentName = helper.getView(R.id.tv_comment_name);
        TextView tvSecondComent = helper.getView(R.id.tv_second_comment);
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), rivHeadImage, mContext, R.mipmap.icon_default_photo);
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.firstComment(item);
            }
        });

        tvSecondComent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.secondComment(item,0);
            }
        });

        // The expanded state lives in the recycled view, so the chosen row is forced open here and
        // every other row is reset to collapsed. With 4 replies the label reads "折叠余下3条评论",
        // since the inline reply is not counted.
        if(list.indexOf(item)==currentPosition){
            comment_expand.expand();
            tvShowAll.setText("折叠余下" + (item.getReplys().size() - 1) + "条评论");
        } else {
            comment_expand.setExpanded(false);
        }
        // The toggle flips the layout and rewrites the label with the same count, where N is the
        // number of replies after the inline one. With 3 replies, "展开余下2条评论" (expand the other 2)
        // becomes "折叠余下2条评论" (collapse them).
        llytMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment_expand.isExpanded()) {
                    comment_expand.setExpanded(false);
                    tvShowAll.setText("展开余下" + (item.getReplys().size() - 1) + "条评论");
                } else {
                    comment_expand.setExpanded(true);
                    tvShowAll.setText("折叠余下" + (item.getReplys().size() - 1) + "条评论");
                }

            }
        });
        // A null or empty reply list hides the whole reply area. With exactly one reply only the
        // inline reply shows, and both the toggle and the expandable section are hidden.
        if (item.getReplys() != null && item.getReplys().size() != 0) {
            ImageUtils.getPic(CommonUtil.getUrl(item.getReplys().get(0).getAvatar()), ivAvatar, mContext, R.mipmap.icon_default_photo);
            tvCommentName.setText(item.getReplys().get(0).getP_nickname());
            tvSecondComent.setText(item.getReplys().get(0).getContent());
            llytSecComment.setVisibility(View.VISIBLE);
            if (item.getReplys().size() == 1) {
                llytMid.setVisibility(View.GONE);
                comment_expand.setVisibility(View.GONE);
            } else {
                // On a recycled row the label is set from the layout's current expanded state, so
                // the text and the state agree.
                if (comment_expand.isExpanded()) {
                    tvShowAll.setText("折叠余下" + (item.getReplys().size() - 1) + "条评论");
                } else {
                    tvShowAll.setText("展开余下" + (item.getReplys().size() - 1) + "条评论");

                }
                llytMid.setVisibility(View.VISIBLE);
                comment_expand.setVisibility(View.VISIBLE);
                // The container is cleared first because a recycled row still holds the reply
                // views of the comment it showed before. Without this, replies would pile up
                // across binds.
                llytAll.removeAllViews();
                // Starts at 1 because reply 0 is already shown inline above.
                for (int i = 1; i < item.getReplys().size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_second_comment, null);
                    RoundedImageView ivAvatarSec = view.findViewById(R.id.iv_avatar);
                    TextView tvCommentNameSec = view.findViewById(R.id.tv_comment_name);
                    TextView tvSecondComentSec = view.findViewById(R.id.tv_second_comment);
                    // finalI is copied because the anonymous listener can only capture an
                    // effectively final local. It passes this reply's index, which is 1 or higher.
                    int finalI = i;
                    tvSecondComentSec.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.secondComment(item, finalI);
                        }
                    });
                    tvCommentNameSec.setText(item.getReplys().get(i).getP_nickname());
                    tvSecondComentSec.setText(item.getReplys().get(i).getContent());
                    ImageUtils.getPic(CommonUtil.getUrl(item.getReplys().get(i).getAvatar()), ivAvatarSec, mContext, R.mipmap.icon_default_photo);
                    llytAll.addView(view);
                }
            }
        } else {
            llytSecComment.setVisibility(View.GONE);
        }

    }
    /**
     * Only stores the index and triggers no rebind. The chosen row opens on its next bind, for
     * example after notifyDataSetChanged.
     */
    public void setIndexExpand(int position){
        currentPosition=position;
    }

    /**
     * Callbacks for comment taps: firstComment for the top-level comment, and secondComment with
     * the tapped reply's position in getReplys().
     */
    public interface VideoDetailCommentListener {
        void firstComment(HomeVideoComment homeVideoComment);

        void secondComment(HomeVideoComment homeVideoComment, int selectPosition);
    }
}
