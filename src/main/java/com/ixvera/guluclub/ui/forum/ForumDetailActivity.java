/*
 * Shows one forum post and its comment thread. getData loads the post: a video or image banner,
 * the text, the date, the like state and the first page of comments. Pull-down calls getData again
 * for page 1, and pull-up calls getCommentData for later pages, with mPage shared between the two.
 * Comment and reply input goes through one InputTextMsgDialog. The comment button or the adapter
 * callbacks first set replyType, currentItem and currentPosition, and onTextSend then picks the
 * request from them. New comments and replies are added to mList locally, while a deletion reloads
 * page 1.
 */
package com.ixvera.guluclub.ui.forum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.CommentBean;
import com.ixvera.guluclub.bean.ForumDetailComment;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.InputTextMsgDialog;
import com.ixvera.guluclub.popu.PopupReportBottomUtils;
import com.ixvera.guluclub.popu.PopupShareBottomUtils;
import com.ixvera.guluclub.ui.adapter.DetailViewAdapter;
import com.ixvera.guluclub.ui.adapter.ForumDetailsPingAdapter;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.GlideImageLoaderHome2;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.ixvera.guluclub.util.TimeHelper;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

/**
 * Description :
 * 论坛帖子详情页
 */
public class ForumDetailActivity extends BaseActivity implements InputTextMsgDialog.OnTextSendListener {

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    /**
     * Made visible only for video posts. Image posts show the banner container instead; initData
     * chooses between the two from the "isVideo" extra.
     */
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    /**
     * Shows "current/total" for the banner, for example "2/5". setImages sets it to "1/N" and its
     * page listener updates it.
     */
    @BindView(R.id.tv_banner_indicator)
    TextView mTvBannerIndicator;
    @BindView(R.id.rl_viewpager)
    FrameLayout mRlViewpager;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_zan_num)
    TextView mTvZanNum;
    @BindView(R.id.iv_zan)
    ImageView mIvZan;
    @BindView(R.id.llyt_zan)
    LinearLayout mLlytZan;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.rlv_comment)
    RecyclerView mRlvComment;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    /**
     * Empty-state placeholder. setDataChange toggles it after each successful load, and
     * setDialogDismiss shows it when the first page fails with nothing listed.
     */
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.iv_bottom)
    ImageView mIvBottom;
    /**
     * Pull-down refresh runs getData for page 1, and pull-up load-more runs getCommentData for the
     * page in mPage.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mviewpager)
    ViewPager mMviewpager;
    /**
     * Image carousel for non-video posts. setImages sizes it to a square, screen width by screen
     * width, before loading the URLs.
     */
    @BindView(R.id.banner_details_life_collage)
    Banner homeBanner;

    private int deHeight = 180; //第一张图片的高
    /**
     * Banner URLs parsed in setImages from the detail's "banner" field. The banner page listener
     * reads its size to build the indicator text.
     */
    private List<String> images = new ArrayList<>();
    private int[] imgheights;
    /**
     * Comment rows backing ForumDetailsPingAdapter, which receives this same list. Every change
     * here must be followed by an adapter notify call, or the list and the RecyclerView drift
     * apart.
     */
    private List<ForumDetailComment> mList = new ArrayList<>();
    /**
     * Copy of mList taken just before a later page is appended. Its size gives the start index and
     * count passed to notifyItemRangeInserted.
     */
    private List<ForumDetailComment> mListYuan = new ArrayList<>();
    /**
     * Next comment page to request. It is reset to 1 for a refresh or after a deletion, and
     * incremented only when a response yields a non-null list, so a failed or unparsable page is
     * requested again next time.
     */
    private int mPage = 1;
    private boolean isVideo = false;
    private String videoUrl = "";
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareDescribe = "";
    private String imageUrl = "";
    private boolean isVideoPause = false;
    /**
     * Post id from the "id" intent extra. It is sent as "id" by the detail, comment list, publish,
     * report and like requests.
     */
    private String forumId = "";
    /**
     * Post like count and state, read from page-1 detail responses and flipped locally by
     * forumTipZanOrCancel on success.
     */
    private int forumZanNum = 0;
    private boolean isZan = false;
    /**
     * Set once the media, share fields, text and date have been filled. Refreshes and reloads then
     * skip that block and only update likes and comments.
     */
    private boolean isBaseLoad = false;
    private int replyType = 1; // 1 评论帖子  2 回复一级评论  3 回复二级评论
    private ForumDetailComment currentItem; //当前回复的对象
    /**
     * Stays -1 when replying to a first-level comment. replyComment uses it both to pick the
     * parent id and to position the new reply.
     */
    private int currentPosition = -1;//当前回复的角标

    /**
     * Created once in initData and reused for all three reply modes. Callers set its hint and
     * replyType before each showInputMsgDialog.
     */
    private InputTextMsgDialog mInputTextMsgDialog;
    public SlimAdapter mAdapter;
    private ForumDetailsPingAdapter adapter;
    /**
     * Built in initData for every post, so the cover image is loaded even when the video player
     * stays hidden. getData later sets the video length on it.
     */
    private TxVideoPlayerController controller;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("详情");
    }

    @Override
    protected void initData() {
        // Extras read here: "id" is the post id, "imageUrl" is the video cover and "isVideo" picks
        // the layout. A missing boolean extra defaults to an image post.
        forumId = getIntent().getStringExtra("id");
        imageUrl = getIntent().getStringExtra("imageUrl");
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        // The right title icon opens the report popup through onClick.
        mIvRight.setVisibility(View.VISIBLE);
        mInputTextMsgDialog = new InputTextMsgDialog(this);
        // The dialog is prepared once here and given this activity as its listener, so every send
        // comes back through onTextSend.
        mInputTextMsgDialog.onCreateView();
        mInputTextMsgDialog.setmOnTextSendListener(this);
        if (isVideo) {
            mNiceVideoPlayer.setVisibility(View.VISIBLE);
        } else {
            mRlViewpager.setVisibility(View.VISIBLE);
            mTvBannerIndicator.setVisibility(View.VISIBLE);
        }
        // The IJK player type and the cover are set even for image posts. Only the visibility
        // chosen above decides what the user sees.
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        controller = new TxVideoPlayerController(mContext);
        controller.setTitle("");
        Glide.with(mContext).load(CommonUtil.getUrl(imageUrl)).into(controller.imageView());
        mNiceVideoPlayer.setController(controller);

        // The first load shows the loading dialog and passes isRefresh false, so it does not try
        // to finish the refresh layout's animations.
        getData(true, false);
        initRefreshLayout();
        // Turning off nested scrolling keeps the comment list from scrolling on its own inside the
        // page.
        mRlvComment.setNestedScrollingEnabled(false);
        mRlvComment.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ForumDetailsPingAdapter(R.layout.item_forum_comment, mList, adapterListener);
        mRlvComment.setAdapter(adapter);

        mAdapter = SlimAdapter.create().register(R.layout.item_forum_comment, new SlimInjector<CommentBean>() {
            @Override
            public void onInject(final CommentBean data, IViewInjector injector) {
                injector.text(R.id.tv_name, data.getNickname())
                        .text(R.id.tv_time, TimeHelper.getShowTime(data.getCreate_time()))
                        .text(R.id.tv_zan_num, data.getZan_count())
                        .text(R.id.tv_comment, data.getContent())
                        .with(R.id.iv_zan, new IViewInjector.Action<ImageView>() {
                            @Override
                            public void action(ImageView view) {
                                if (data.getIs_zan().equals("0")) {
                                    view.setImageResource(R.mipmap.icon_zan_gray);
                                } else {
                                    view.setImageResource(R.mipmap.icon_zan_red);
                                }
                            }
                        }).clicked(R.id.llyt_zan, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                            LoginCheckUtils.showLoginDialog(mContext, false);
                            return;
                        }
                        StyledDialogUtils.getInstance().loading(mContext);
                        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_COMMENT_ZAN_CANCEL)
                                .addParam("id", data.getId())
                                .post().build().enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String json, String msg) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                int nums;
                                if (!TextUtils.isEmpty(data.getZan_count())) {
                                    nums = Integer.valueOf(data.getZan_count());
                                } else {
                                    nums = 0;
                                }
                                if (data.getIs_zan().equals("0")) {
                                    data.setIs_zan("1");
                                    nums++;
                                } else {
                                    data.setIs_zan("0");
                                    nums--;
                                }
                                data.setZan_count(nums + "");
                                mAdapter.notifyItemChanged(mList.indexOf(data));
                            }

                            @Override
                            public void onError(int code, String msg) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                toast(msg);
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                StyledDialogUtils.getInstance().dismissLoading();
                                toast(getString(R.string.toast_service_error));
                            }
                        });
                    }
                }).with(R.id.iv_avatar, new IViewInjector.Action<RoundedImageView>() {
                    @Override
                    public void action(RoundedImageView view) {
                        ImageUtils.getCircularPic(CommonUtil.getUrl(data.getAvatar()), view,
                                mContext, R.mipmap.icon_default_photo);
                    }
                });
            }
        });
    }

    /**
     * Row callbacks from ForumDetailsPingAdapter. The two reply callbacks only record the target
     * and open the input dialog, and the request is sent later from onTextSend. The like and
     * delete callbacks send their requests at once.
     */
    ForumDetailsPingAdapter.ForumDetailCommentListener adapterListener = new ForumDetailsPingAdapter.ForumDetailCommentListener() {
        @Override
        public void firstComment(ForumDetailComment item) {
            //一级评论回复
            currentItem = item;
            // -1 tells replyComment that the target is the first-level comment itself, not one of
            // its replies.
            currentPosition = -1;
            replyType = 2;
            mInputTextMsgDialog.setHint("回复" + item.getNickname());
            showInputMsgDialog();
        }

        @Override
        public void secondComment(ForumDetailComment item, int position) {
            //二级评论回复
            currentItem = item;
            // position is an index into item.getReplys(). replyComment later reads the parent id
            // and nickname from that entry.
            currentPosition = position;
            replyType = 3;
            mInputTextMsgDialog.setHint("回复" + item.getReplys().get(position).getNickname());
            showInputMsgDialog();
        }

        @Override
        public void firstThumb(final ForumDetailComment item) {
            //点赞
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(mContext, false);
                return;
            }
            StyledDialogUtils.getInstance().loading(mContext);
            // One endpoint toggles the comment like. The local state is flipped only after
            // success, so a failed call leaves the row unchanged.
            BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_COMMENT_ZAN_CANCEL)
                    .addParam("id", item.getId())
                    .post().build().enqueue(mContext, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String json, String msg) {
                    StyledDialogUtils.getInstance().dismissLoading();
                    int nums;
                    // An empty count counts as 0. For example, "7" with is_zan "0" becomes "8"
                    // with is_zan "1", and "7" with is_zan "1" becomes "6" with "0".
                    if (!TextUtils.isEmpty(item.getZan_count())) {
                        nums = Integer.valueOf(item.getZan_count());
                    } else {
                        nums = 0;
                    }
                    if (item.getIs_zan().equals("0")) {
                        item.setIs_zan("1");
                        nums++;
                    } else {
                        item.setIs_zan("0");
                        nums--;
                    }
                    item.setZan_count(nums + "");
                    // The adapter receives the comment's index in mList before that single row is
                    // rebound.
                    adapter.setIndexExpandYuan(mList.indexOf(item));
                    adapter.notifyItemChanged(mList.indexOf(item));
                }

                @Override
                public void onError(int code, String msg) {
                    StyledDialogUtils.getInstance().dismissLoading();
                    toast(msg);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    StyledDialogUtils.getInstance().dismissLoading();
                    toast(getString(R.string.toast_service_error));
                }
            });
        }

        @Override
        public void deleteSecond(ForumDetailComment item, int position) {
            // For a second-level reply, the id comes from the reply at position in
            // item.getReplys(), not from the parent comment.
            deleteComment(item.getReplys().get(position).getId());
        }

        @Override
        public void deleteFirst(ForumDetailComment item) {
            deleteComment(item.getId());
        }
    };

    /**
     * 删除评论
     */
    private void deleteComment(String id) {
        // Deletes a comment by id. On success it resets mPage and reloads the whole detail with
        // page 1 instead of removing the row locally, so both comment levels come back fresh from
        // the server.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_DELETE_COMMENT)
                .addParam("id", id)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                mPage = 1;
                getData(true, false);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });

    }

    /**
     * 评论评论
     */
    private void replyComment(final String content) {
        StyledDialogUtils.getInstance().loading(mContext);
        // The "pid" sent depends on replyType. Type 2 uses the first-level comment's id, and any
        // other type uses the id of the reply at currentPosition. onTextSend sends only types 2
        // and 3 here.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_REPLY_FORUM_COMMENT_SECOND);
        //回复评论需要加的参数
        if (replyType == 2) {
            //回复一级评论
            builder.addParam("pid", currentItem.getId());
        } else {
            //回复的是二级评论
            builder.addParam("pid", currentItem.getReplys().get(currentPosition).getId());
        }


        // content is the text typed in the dialog. The callback captures it again to build the
        // local reply.
        builder.addParam("content", content)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // After success, a reply entry is built from the stored profile, the current time
                // and the "id" field of the response, so the new reply appears without reloading.
                ForumDetailComment.ReplysBean replysBean = new ForumDetailComment.ReplysBean();
                replysBean.setAvatar(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()));
                replysBean.setContent(content);
                replysBean.setCreate_time(TimeHelper.getStringDate());
                replysBean.setId(JSONUtils.getNoteJson(json, "id"));
                replysBean.setLevel("2");
                replysBean.setIs_self("1");
                replysBean.setNickname(MyApplication.mPreferenceProvider.getUserName());
                // The parent avatar, nickname and id come from the first-level comment for type 2,
                // and from the targeted reply for type 3.
                if (replyType == 2) {
                    replysBean.setIs_self("1");
                    replysBean.setP_avatar(currentItem.getAvatar());
                    replysBean.setP_nickname(currentItem.getNickname());
                    replysBean.setPid(currentItem.getId());
                } else {
                    replysBean.setP_avatar(currentItem.getReplys().get(currentPosition).getAvatar());
                    replysBean.setP_nickname(currentItem.getReplys().get(currentPosition).getNickname());
                    replysBean.setPid(currentItem.getReplys().get(currentPosition).getId());
                }
                replysBean.setStatus("1");
                replysBean.setUpdate_time(TimeHelper.getStringDate());
                replysBean.setUser_id(MyApplication.mPreferenceProvider.getUId());
                // Positions the new reply right after its target. With 3 replies and a reply to
                // index 1, it goes in at index 2. A reply to index 2, the last one, is appended.
                // For type 2, currentPosition is -1, so it is appended only when there are no
                // replies; otherwise it goes in at index 0.
                if (currentPosition == currentItem.getReplys().size() - 1) {
                    currentItem.getReplys().add(replysBean);
                } else {
                    currentItem.getReplys().add(currentPosition + 1, replysBean);
                }
                // The adapter receives the parent's index in mList before that single row is
                // rebound with its grown reply list.
                adapter.setIndexExpand(mList.indexOf(currentItem));
                adapter.notifyItemChanged(mList.indexOf(currentItem));
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                CommonUtil.showToask(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                CommonUtil.showToask(mContext, "网络异常请稍后再试");

            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Pull-down resets the page and reloads the full detail. isRefresh true makes
        // setDialogDismiss finish the refresh animation.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        // Pull-up asks the comment-list endpoint for the page in mPage. Because getData has
        // already incremented it, the first pull-up requests page 2.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getCommentData(false, true));
    }

    /**
     * Loads one page of 10 comments for the post. Page 1 replaces mList and later pages are
     * appended, using the same paging rules as the comment part of getData.
     */
    private void getCommentData(boolean isShow, boolean isRefresh) {
        setDialogShow(isShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_COMMENT_LIST)
                .addParam("id", forumId)
                .addParam("page", "" + mPage)
                .addParam("page_size", "10")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                try {
                    // This runs before mPage changes, so setDialogDismiss still sees the requested
                    // page number.
                    setDialogDismiss(isShow, isRefresh, false);
                    List<ForumDetailComment> list = JSONUtils.jsonString2Beans(json, ForumDetailComment.class);
                    // A short page, fewer than the 10 requested, marks the end. Load-more is then
                    // closed with the no-more-data state.
                    if (list != null && list.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (list != null) {
                        // Page 1 replaces all rows, and later pages are appended. Example: 10 rows
                        // plus 4 new ones gives notifyItemRangeInserted(10, 4).
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(list);
                            adapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }

                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isShow, isRefresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Shows the blocking loading dialog only when the caller asked for it. This matches the
     * isDialogShow check in setDialogDismiss.
     */
    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Closes what setDialogShow and the refresh layout opened. On error, the empty-state
     * placeholder appears only when page 1 failed and mList holds nothing.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // This must run before mPage is incremented in the success handlers. A refresh still
            // sees mPage == 1 and finishes the refresh, while a load-more sees a later page and
            // finishes the load-more. A load-more that asked page 1 again is finished there too.
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isError) {
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the placeholder for an empty list and hides it otherwise. It is called after every
     * successful parse, even when the response held no list.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the post detail together with one page of comments. It is used for the first load,
     * for pull-down refresh and after a deletion. Each time, the like state is updated only for
     * page 1.
     */
    private void getData(boolean isShow, boolean isRefresh) {
        setDialogShow(isShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_Detail)
                .addParam("id", forumId).addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("page", "" + mPage)
                .addParam("page_size", "10")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                try {
                    setDialogDismiss(isShow, isRefresh, false);
                    // Media, share fields, text and date are filled only on the first successful
                    // load. Later refreshes leave the banner and the player untouched.
                    if (!isBaseLoad) {
                        if (isVideo) {
                            // "time" is read as seconds and passed on as milliseconds. For
                            // example, "90" becomes 90000L. Invalid text throws and lands in the
                            // catch below.
                            controller.setLenght(Integer.valueOf(JSONUtils.getNoteJson(json, "time")) * 1000L);
                            videoUrl = CommonUtil.getUrl(JSONUtils.getNoteJson(json, "video_url"));
                            mNiceVideoPlayer.setUp(videoUrl, null);
                        } else {
                            setImages(JSONUtils.getNoteJson(json, "banner"));
                        }
                        // The share title falls back to the fixed app name when empty. The share
                        // description falls back to the post content.
                        shareUrl = JSONUtils.getNoteJson(json, "share_url");
                        shareTitle = JSONUtils.getNoteJson(json, "share_title");
                        if (TextUtils.isEmpty(shareTitle)) {
                            shareTitle = "学长家";
                        }
                        shareDescribe = JSONUtils.getNoteJson(json, "share_desc");
                        if (TextUtils.isEmpty(shareDescribe)) {
                            shareDescribe = JSONUtils.getNoteJson(json, "content");
                        }
                        mTvContent.setText(JSONUtils.getNoteJson(json, "content"));
                        mTvDate.setText(JSONUtils.getNoteJson(json, "create_time"));
                        isBaseLoad = true;
                    }
                    // The like count and state are refreshed only with page 1. An empty
                    // "zan_count" shows 0, and an empty "is_zan" keeps the previous isZan.
                    if (mPage == 1) {
                        String zanNum = JSONUtils.getNoteJson(json, "zan_count");
                        String is_zan = JSONUtils.getNoteJson(json, "is_zan");
                        if (TextUtils.isEmpty(zanNum)) {
                            forumZanNum = 0;
                        } else {
                            forumZanNum = Integer.valueOf(zanNum);
                        }
                        mTvZanNum.setText(forumZanNum + "");
                        if (!TextUtils.isEmpty(is_zan)) {
                            if (is_zan.equals("0")) {
                                isZan = false;
                            } else {
                                isZan = true;
                            }
                        }
                        if (isZan) {
                            mIvZan.setImageResource(R.mipmap.details_collection);
                        } else {
                            mIvZan.setImageResource(R.mipmap.details_no_collection);
                        }
                    }

                    // Comments come from the "comments" array of the detail response. The paging
                    // then follows the same rules as getCommentData.
                    List<ForumDetailComment> list = JSONUtils.parserArray(json, "comments", ForumDetailComment.class);
                    if (list != null && list.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (list != null) {
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(list);
                            adapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }

                        // The page advances only when a list was parsed, so the next load-more
                        // asks for the following page.
                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                setDialogDismiss(isShow, isRefresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * 设置图片内容
     */
    private void setImages(String url) {
        // The banner is made square at screen width before any images load, so the post text below
        // keeps a fixed position.
        FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) homeBanner.getLayoutParams();
        bannerLayoutParams.width = DensityUtil.getScreenWidth(mContext);
        bannerLayoutParams.height = DensityUtil.getScreenWidth(mContext);
        homeBanner.setLayoutParams(bannerLayoutParams);
        // An empty banner string leaves the banner sized but without images or a listener.
        if (!url.isEmpty()) {
            // images is replaced with the parsed list. The indicator starts at "1/N", or is hidden
            // when the list is empty.
            images = JSONUtils.jsonString2Beans(url, String.class);
            if (images.size() > 0) {
                mTvBannerIndicator.setVisibility(View.VISIBLE);
                mTvBannerIndicator.setText(1 + "/" + images.size());
            } else {
                mTvBannerIndicator.setVisibility(View.GONE);
            }

            homeBanner.setBannerStyle(1);
            //设置图片加载器
            homeBanner.setImageLoader(new GlideImageLoaderHome2());
            //设置图片集合
            homeBanner.setImages(images);
            //设置banner动画效果
            homeBanner.setBannerAnimation(Transformer.DepthPage);
            //设置自动轮播
            homeBanner.isAutoPlay(true);
            //设置轮播时间
            homeBanner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            homeBanner.setIndicatorGravity(6);
            //banner设置方法全部调用完毕时最后调用
            homeBanner.start();
            // Keeps the indicator in step with the banner. The page index i is zero-based, so page
            // 0 of 3 shows "1/3".
            homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    if (mTvBannerIndicator != null) {
                        mTvBannerIndicator.setText((i + 1) + "/" + images.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

    }

    /**
     * 获取第一张图片的高度
     */
    private void getDeHeight() {
        Glide.with(mContext).asBitmap().load(CommonUtil.getUrl(images.get(0))).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                float onHW = Float.valueOf(resource.getHeight()) / resource.getWidth();
                deHeight = (int) (onHW * DensityUtil.getScreenWidth(ForumDetailActivity.this));
                int screenWidth = DensityUtil.getScreenWidth(mContext);
                if (deHeight > screenWidth) {
                    deHeight = screenWidth;
                }
            }
        });
        initViewPager();
    }

    /**
     * 多图片的处理
     */
    private void initViewPager() {
        if (imgheights == null || imgheights.length != images.size()) {
            imgheights = null;
            imgheights = new int[images.size()];
        }
        DetailViewAdapter imageAdapter = new DetailViewAdapter(imgheights, images);
        mMviewpager.setAdapter(imageAdapter);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMviewpager.getLayoutParams();

        layoutParams.height = deHeight;
        mMviewpager.setLayoutParams(layoutParams);
        mMviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == imgheights.length - 1) {
                    return;
                }
                int imageHeight;
                if (imgheights[position] == 0) {
                    if (imgheights[position + 1] != 0) {
                        imageHeight = (int) ((deHeight) * (1 - positionOffset) + imgheights[position + 1] * positionOffset);
                    } else {
                        imageHeight = (int) ((deHeight) * (1 - positionOffset) + deHeight * positionOffset);
                    }
                } else {
                    if (imgheights[position + 1] == 0) {
                        imageHeight = (int) ((imgheights[position]) * (1 - positionOffset) + deHeight * positionOffset);
                    } else {
                        imageHeight = (int) ((imgheights[position]) * (1 - positionOffset) + imgheights[position + 1] * positionOffset);
                    }
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMviewpager.getLayoutParams();
                layoutParams.height = imageHeight;
                mMviewpager.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                mTvBannerIndicator.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Handles the title icon, the share button, the post like and the post comment. The like and
     * comment actions require a login, checked before any request or dialog.
     */
    @OnClick({R.id.iv_right, R.id.iv_bottom, R.id.llyt_zan, R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                //举报
                if (isVideoPause) {
                    PopupShareBottomUtils.getInstance().getShareDialog(mContext, new PopupShareBottomUtils.PopupYearWindowCallBack() {
                        @Override
                        public void doWork(int position) {
                            UMWeb web = new UMWeb(shareUrl + "");
                            web.setTitle(shareTitle);//标题
                            web.setThumb(new UMImage(mContext, R.mipmap.icon_wx));//缩略图
                            web.setDescription(shareDescribe);//描述
                            switch (position) {
                                case 1:
                                    new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(web)
                                            .share();
                                    break;
                                case 2:
                                    new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(web)
                                            .share();
                                    break;
                            }
                        }

                        @Override
                        public void doBack() {
                        }
                    });
                } else {
                    // Report popup. Only position 1 acts, and the login check happens after that
                    // choice, just before reportForum.
                    PopupReportBottomUtils.getInstance().getShareDialog(mContext, new PopupReportBottomUtils.PopupYearWindowCallBack() {
                        @Override
                        public void doWork(int position) {
                            if (position == 1) {
                                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                                    LoginCheckUtils.showLoginDialog(mContext, false);
                                    return;
                                }
                                reportForum();
                            }
                        }

                        @Override
                        public void doBack() {
                        }
                    });
                }
                break;
            case R.id.iv_bottom:
                //分享
                PopupShareBottomUtils.getInstance().getShareDialog(mContext, new PopupShareBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int position) {
                        UMWeb web = new UMWeb(shareUrl + "");
                        web.setTitle(shareTitle);//标题
                        web.setThumb(new UMImage(mContext, R.mipmap.icon_wx));//缩略图
                        web.setDescription(shareDescribe);//描述
                        switch (position) {
                            case 1:
                                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(listener)
                                        .share();
                                break;
                            case 2:
                                new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setCallback(listener)
                                        .withMedia(web)
                                        .share();
                                break;
                        }
                    }

                    @Override
                    public void doBack() {
                    }
                });
                break;
            case R.id.llyt_zan:
                //点赞

                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                // The toggle request runs only for logged-in users. The icon and count change only
                // once the server reports success.
                forumTipZanOrCancel();
                break;
            case R.id.tv_comment:
                //评论帖子
                if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                    LoginCheckUtils.showLoginDialog(mContext, false);
                    return;
                }
                // replyType 1 makes onTextSend publish a top-level comment on the post instead of
                // a reply.
                replyType = 1;
                mInputTextMsgDialog.setHint("回复帖子");
                showInputMsgDialog();
                break;
        }
    }

    /**
     * Share outcome callbacks. Each outcome shows a short toast: success, failure or cancel.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            toast("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which needs them to report the outcome of
        // shares done through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared player when a video post leaves the foreground, so playback does not
        // continue in the background.
        if (isVideo) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    /**
     * 监听返回键，关闭视频
     */
    @Override
    public void onBackPressed() {
        // For video posts, the player manager sees the back key first. If it reports the key as
        // handled, the activity stays open.
        if (isVideo) {
            if (NiceVideoPlayerManager.instance().onBackPressd()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * 显示输入评论框
     */
    private void showInputMsgDialog() {
        // Asks for the soft keyboard to open together with the dialog, so the user can type at
        // once.
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    /**
     * Sends the dialog text according to replyType. Type 1 publishes a new comment on the post,
     * and any other value goes to replyComment, which tells type 2 from type 3 itself.
     */
    @Override
    public void onTextSend(String s) {
        //发送评论
        if (replyType == 1) {
            //评论帖子
            publishComment(s);
        } else if (replyType == 2) {
            //回复一级评论
            replyComment(s);
        } else {
            replyComment(s);
        }
    }

    /**
     * 评论帖子
     */
    private void publishComment(final String content) {
        // Posts a top-level comment on the post. The "pid" is "0" here, whereas replies send the
        // id of the comment they answer.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_PUBLISH_COMMENT).addParam("id", forumId)
                .addParam("pid", "0")
                .addParam("content", content)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<ForumDetailComment.ReplysBean> replysBeans = new ArrayList<>();
                // After success, the new comment is built locally with no likes and an empty reply
                // list, so later replies to it can be added to that list.
                ForumDetailComment item = new ForumDetailComment();
                item.setAvatar(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getPhoto()));
                item.setContent(content);
                item.setId(JSONUtils.getNoteJson(json, "id"));
                item.setIs_zan("0");
                item.setNickname(MyApplication.mPreferenceProvider.getUserName());
                item.setZan_count("0");
                item.setCreate_time(TimeHelper.getStringDate());
                item.setReplys(replysBeans);
                item.setIs_self("1");
                // The comment is put at the top of the list, and the whole range is rebound so
                // rows below update for their shifted positions. Then the list scrolls to it.
                mList.add(0, item);
                adapter.notifyItemInserted(0);
                adapter.notifyItemRangeChanged(0, mList.size());    // 通知处理该插入位置与列表尾部间的其他items
                mRlvComment.scrollToPosition(0);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Reports the post by id and toasts the server's message whether it succeeds or fails. Login
     * was checked in the popup callback.
     */
    private void reportForum() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_REPORT).addParam("id", forumId)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * One endpoint toggles the post like. On success, the local count and icon flip. For example,
     * 5 and not liked becomes 6 and liked, and 6 and liked becomes 5.
     */
    private void forumTipZanOrCancel() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_ZAN_CANCEL).addParam("id", forumId)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                if (!isZan) {
                    forumZanNum++;
                    isZan = true;
                    mIvZan.setImageResource(R.mipmap.details_collection);
                } else {
                    isZan = false;
                    forumZanNum--;
                    mIvZan.setImageResource(R.mipmap.details_no_collection);
                }

                mTvZanNum.setText(forumZanNum + "");
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
