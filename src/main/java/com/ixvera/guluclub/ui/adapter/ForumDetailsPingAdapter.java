/*
 * Renders one forum comment: avatar, name, time, like state, and a delete icon on the user's own
 * comments. Its first reply is shown inline, and the other replies are inflated into llyt_all
 * inside an ExpandableLayout toggled by llyt_mid. Every tap goes to ForumDetailCommentListener
 * with the comment, plus a reply index where needed: 0 for the inline reply, 1 and up for the
 * others. setIndexExpand and setIndexExpandYuan store one-shot list indexes that the next convert
 * of the matching comment uses and then resets to -1, so they must be called before the refresh
 * that should apply them.
 */
package com.ixvera.guluclub.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.bean.ForumDetailComment;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.TimeHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ForumDetailsPingAdapter extends BaseQuickAdapter<ForumDetailComment, BaseViewHolder> {

    /**
     * Called directly from the click handlers, so it must be non-null whenever a row can be
     * tapped.
     */
    private ForumDetailCommentListener listener;
    /**
     * The same list passed to super; convert finds a comment's index with indexOf, so the index
     * matches the adapter's data.
     */
    private List<ForumDetailComment> list = new ArrayList<>();
    /**
     * List index of the comment to force open on its next bind; -1 means none.
     */
    private int currentPosition = -1;//收缩位置 一级
    /**
     * One-shot list index from setIndexExpandYuan; it is cleared to -1 as soon as the matching
     * comment is bound.
     */
    private int zanCurrent = -1;

    public ForumDetailsPingAdapter(int layoutResId, List<ForumDetailComment> data, ForumDetailCommentListener listener) {
        super(layoutResId, data);
        this.list = data;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumDetailComment item) {

        RoundedImageView iv_avatar = helper.getView(R.id.iv_avatar);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, TimeHelper.getShowTime(item.getCreate_time()));
        TextView tv_comment = helper.getView(R.id.tv_comment);
        helper.setText(R.id.tv_comment, item.getContent());
        LinearLayout llyt_zan = helper.getView(R.id.llyt_zan);
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        TextView tv_zan_num = helper.getView(R.id.tv_zan_num);
        ImageView iv_delete = helper.getView(R.id.iv_delete);

        //判断是不是自己的评论 默认不是
        if (!TextUtils.isEmpty(item.getIs_self()) && item.getIs_self().equals("1")) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }
        //点赞
        if (item.getIs_zan().equals("1")) {
            iv_zan.setImageResource(R.mipmap.icon_zan_red);
        } else {
            iv_zan.setImageResource(R.mipmap.icon_zan_gray);
        }
        tv_zan_num.setText(item.getZan_count());
        // 二级评论
        LinearLayout llyt_second_comment = helper.getView(R.id.llyt_second_comment);
        //中间收起
        LinearLayout llyt_mid = helper.getView(R.id.llyt_mid);
        TextView tv_show_all_num = helper.getView(R.id.tv_show_all_num);
        //展开内容
        net.cachapa.expandablelayout.ExpandableLayout commentExpand = helper.getView(R.id.comment_expand);
        //底部循环数据
        LinearLayout llyt_all = helper.getView(R.id.llyt_all);

        //初始化一级删除时的回复数据
        ImageView iv_del = helper.getView(R.id.iv_del);
        TextView tv_time2 = helper.getView(R.id.tv_time2);
        RoundedImageView iv_avatar2 = helper.getView(R.id.iv_avatar2);
        TextView tv_comment_name = helper.getView(R.id.tv_comment_name);
        TextView tv_second_comment = helper.getView(R.id.tv_second_comment);


        //头像
        ImageUtils.getPic(CommonUtil.getUrl(item.getAvatar()), iv_avatar, mContext, R.mipmap.icon_default_photo);


        //删除一级评论
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteFirst(item);
            }
        });
        //点赞
        llyt_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.firstThumb(item);
            }
        });
        // 评论 1级评论
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.firstComment(item);
            }
        });
        //回复二级评论
        tv_second_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 means the inline first reply.
                listener.secondComment(item, 0);
            }
        });

        //处理零散回复
        int indexYuan = list.indexOf(item);

        if (indexYuan == zanCurrent) {
            if (commentExpand.isExpanded()) { //true 展开
                commentExpand.setExpanded(true);
            } else { //false 没有展开
                commentExpand.setExpanded(false);
            }
            zanCurrent = -1;
        }

        //收缩位置的数据
        if (list.indexOf(item) == currentPosition) {
            commentExpand.expand();//展开回复内容
            tv_show_all_num.setText("收起");
            currentPosition = -1;//收缩
        }
        // The collapse label counts every reply except the inline one, e.g. 4 replies show
        // "展开3条回复".
        llyt_mid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentExpand.isExpanded()) { //true 展开
                    commentExpand.setExpanded(false);
                    tv_show_all_num.setText("展开" + (item.getReplys().size() - 1) + "条回复");
                } else { //false 没有展开
                    commentExpand.setExpanded(true);
                    tv_show_all_num.setText("收起");
                }
            }
        });

        //如果回复的内容中没有数据
        if (item.getReplys() == null || item.getReplys().size() == 0) {
            llyt_second_comment.setVisibility(View.GONE);
        } else {
            //先赋值零散的内容数据，有就显示
            //是不是自己，是就展示删除按钮
            if (!TextUtils.isEmpty(item.getReplys().get(0).getIs_self()) && item.getReplys().get(0).getIs_self().equals("1")) {
                iv_del.setVisibility(View.VISIBLE);
            } else {
                iv_del.setVisibility(View.GONE);
            }

            //点击删除二级评论
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.deleteSecond(item, 0);
                }
            });

            //被回复者的头像
            ImageUtils.getPic(CommonUtil.getUrl(item.getReplys().get(0).getAvatar()), iv_avatar2, mContext, R.mipmap.icon_default_photo);
            tv_comment_name.setText(item.getReplys().get(0).getP_nickname());
            tv_second_comment.setText(item.getReplys().get(0).getContent());
            tv_time2.setText(TimeHelper.getShowTime(item.getReplys().get(0).getCreate_time()));
            llyt_second_comment.setVisibility(View.VISIBLE);
            // With a single reply, it is shown inline and there is nothing to expand.
            if (item.getReplys().size() == 1) { // 当子级评论的数量是1个的时候
                llyt_mid.setVisibility(View.GONE);
                commentExpand.setVisibility(View.GONE);
            } else {
                if (commentExpand.isExpanded()) { //true 展开
                    tv_show_all_num.setText("收起");
                } else { //false 没有展开
                    tv_show_all_num.setText("展开余下" + (item.getReplys().size() - 1) + "条评论");
                }
                llyt_mid.setVisibility(View.VISIBLE);
                commentExpand.setVisibility(View.VISIBLE);
                // Cleared before re-inflating, because a recycled row would otherwise keep the
                // previous comment's replies.
                llyt_all.removeAllViews();
                // Starts at 1 because index 0 is shown inline; e.g. 4 replies add 3 views.
                for (int i = 1; i < item.getReplys().size(); i++) {
                    //布局设置数据
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_forum_second_comment, null);
                    RoundedImageView iv_avatar1_1 = view.findViewById(R.id.iv_avatar);
                    TextView tv_comment_name1 = view.findViewById(R.id.tv_comment_name);
                    TextView tv_second_comment1 = view.findViewById(R.id.tv_second_comment);
                    TextView tv_time3 = view.findViewById(R.id.tv_time2);
                    ImageView iv_del3 = view.findViewById(R.id.iv_delete);
                    //是否是自己，，默认不是

                    if (!TextUtils.isEmpty(item.getReplys().get(i).getIs_self()) && item.getReplys().get(i).getIs_self().equals("1")) {
                        iv_del3.setVisibility(View.VISIBLE);
                    } else {
                        iv_del3.setVisibility(View.GONE);
                    }
                    tv_time3.setText(TimeHelper.getShowTime(item.getReplys().get(i).getCreate_time()));

                    //回复这条二级评论
                    final int finalI = i;
                    tv_second_comment1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.secondComment(item, finalI);

                        }
                    });

                    //删除这条二级评论
                    iv_del3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.deleteSecond(item, finalI);
                        }
                    });

                    //被回复者名字
                    tv_comment_name1.setText(item.getReplys().get(i).getP_nickname());
                    tv_second_comment1.setText(item.getReplys().get(i).getContent());
                    //被回复者的头像
                    ImageUtils.getPic(CommonUtil.getUrl(item.getReplys().get(i).getAvatar()), iv_avatar1_1, mContext, R.mipmap.icon_default_photo);
                    //循环多出来的item
                    llyt_all.addView(view);
                }
            }
        }
    }


    /**
     * Receives each tap. For second-level calls, the int is the index into the comment's replys
     * list.
     */
    public interface ForumDetailCommentListener {

        void firstThumb(ForumDetailComment item);

        void secondComment(ForumDetailComment item, int i);

        void firstComment(ForumDetailComment item);

        void deleteFirst(ForumDetailComment item);

        void deleteSecond(ForumDetailComment item, int index);
    }

    public void setIndexExpand(int index) {
        // Read and cleared by the next convert of the comment at this index.
        currentPosition = index;
    }

    public void setIndexExpandYuan(int index) {
        // Read and cleared by the next convert of the comment at this index.
        zanCurrent = index;
    }
}
