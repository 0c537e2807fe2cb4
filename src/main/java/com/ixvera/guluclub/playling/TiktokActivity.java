/*
 * Shows a vertically paged, looping video feed that starts from the video id passed in the
 * launching intent. It fetches pages of videos from the server and appends them to a list that the
 * pager adapter shares. A single VideoView moves between pages: when a page is selected, startPlay
 * finds that page's view holder, detaches the player from its old parent, points it at the preload
 * manager's URL and attaches it to the holder's container. Page-scroll state pauses or resumes
 * preloading around the current item, and selecting the last loaded item requests the next page.
 * Adapter callbacks handle likes, comments, sharing and product jumps, and a login event reloads
 * the feed from page one.
 */
package com.ixvera.guluclub.playling;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.playling.adapter.TiktokAdapter;
import com.ixvera.guluclub.playling.bean.ShareInfoBean;
import com.ixvera.guluclub.playling.bean.VideoTabListBean;
import com.ixvera.guluclub.playling.listener.onTiktoVideoDatasListener;
import com.ixvera.guluclub.playling.listener.onTiktokUpdateListener;
import com.ixvera.guluclub.playling.utils.DownloadUtils;
import com.ixvera.guluclub.playling.utils.StringUtils;
import com.ixvera.guluclub.popu.PopupCommentBottomUtils;
import com.ixvera.guluclub.popu.PopupShareBottomUtils;
import com.ixvera.guluclub.ui.Bean.ClassificationBean;
import com.ixvera.guluclub.ui.Bean.HomeVideoBean;
import com.ixvera.guluclub.ui.home.OptimizationDetailsActivity;
import com.ixvera.guluclub.ui.home.TaoBaoDetailsActivity;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.ixvera.tiktok.tiktok.BaseTiktokActivity;
import com.ixvera.tiktok.tiktok.PreloadManager;
import com.ixvera.tiktok.tiktok.ProxyVideoCacheManager;
import com.ixvera.tiktok.tiktok.TikTokController;
import com.ixvera.tiktok.tiktok.Utils;
import com.ixvera.tiktok.videoplayer.player.VideoView;
import com.ixvera.tiktok.videoplayer.util.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TiktokActivity extends BaseTiktokActivity<VideoView> {
    private static final String TAG = "TiktokActivity";
    public static onTiktokUpdateListener tlistener;
    public static onTiktoVideoDatasListener listenerDatas;
    /**
     * Backing list shared with TiktokAdapter, which receives this same instance in initViewPager,
     * so every change here must be followed by notifyDataSetChanged; positions passed to the
     * adapter callbacks index into it.
     */
    private List<HomeVideoBean> mVideoList = new ArrayList<>();
    private String cateId = "";//分类
    /**
     * Page number for the next request; postVideoList sends it and increments it after each
     * response with non-empty data text, and while it is 1 a response replaces the list instead of
     * being appended.
     */
    private int mPage = 1;

    private PreloadManager mPreloadManager;
    private TikTokController mController;

    private VerticalViewPager mViewPager;
    /**
     * Adapter position the player is currently attached to; onPageSelected skips a repeat of it,
     * and preloading is paused or resumed around it.
     */
    private int mCurPos;
    private TiktokAdapter mTiktokAdapter;

    private SmartRefreshLayout stfLayout;
    /**
     * Sent as video_id with every list request; it comes from the intent's "id" extra.
     */
    private String videoId = "";//视频id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching unregister is in onDestroy, so onMessageEvent receives login events for as
        // long as the activity exists.
        EventBus.getDefault().register(TiktokActivity.this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok;
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_tiktok_2;
    }

    @Override
    protected void initView() {
        super.initView();

        setStatusBarTransparent();
        stfLayout = findViewById(R.id.stf_layout);

        videoId = getIntent().getStringExtra("id");


        // enqueue returns at once and the response is handled later in a callback, after initView
        // has finished creating the pager, player and preload manager that onSuccess and startPlay
        // use.
        postVideoList(false);
        initViewPager();
        initVideoView();
        initBack();
        mPreloadManager = PreloadManager.getInstance(this);
        isRefresh();
        popDownLoad();

    }

    /**
     * 刷新
     */
    private void isRefresh() {
        // Pull-to-refresh and load-more gestures are both turned off; further pages are requested
        // from onPageSelected instead, and the listener below only fires if load-more is enabled
        // again.
        stfLayout.setEnableRefresh(false);
        stfLayout.setEnableLoadMore(false);
        stfLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                postVideoList(true);
            }
        });
    }


    private void initVideoView() {
        mVideoView = new VideoView<>(this);

        // Looping replays the current video for as long as its page stays selected.
        mVideoView.setLooping(true);

        // One controller serves every page; startPlay adds each page's TikTokView to it as a
        // control component when that page starts playing.
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.vvp);
        // Keeps up to three pages on each side of the current one attached as child views, which
        // startPlay searches to find the page it should play.
        mViewPager.setOffscreenPageLimit(3);
        // The click listener is a field initializer, so it already exists before initView runs and
        // is not null here.
        mTiktokAdapter = new TiktokAdapter(mVideoList, listener);

        mTiktokAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mTiktokAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Item that was current when the last drag began; it is the baseline for the direction
            // test in onPageScrolled.
            private int mCurItem;

            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While the top visible page is still the one the drag started on, the direction
                // is left unchanged; a lower position means the user is moving back to earlier
                // items, e.g. a drag from item 3 that shows item 2 sets mIsReverseScroll.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the item that is already playing does not restart it.
                if (position == mCurPos) return;
                startPlay(position);

                // A further page is fetched only when the newly selected item is the last loaded
                // one and at least one page has already arrived (mPage is above 1 only after a
                // successful load).
                if (position == mVideoList.size() - 1) {
                    if (mPage > 1) {
                        postVideoList(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Recording the current item at the start of each drag resets the baseline, so
                // every drag gets its direction measured afresh.
                if (state == VerticalViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();

                }
                // Both preload calls get the direction found during the scroll together with the
                // current position.
                if (state == VerticalViewPager.SCROLL_STATE_IDLE) {
                    //闲置状态下，检查预加载队列
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);

                } else {
                    //非闲置状态下，暂停预加载
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }


    /**
     * 视频列表
     */
    void postVideoList(boolean isHaveData) {
        // false means a first load or a reload, which shows a blocking loading dialog until the
        // response; true means appending while the feed is already visible, so no dialog is shown.
        if (!isHaveData) {
            StyledDialogUtils.getInstance().loading(this);
        }

        // An empty user_id is sent when no user id is stored; page and page_size request ten items
        // of page mPage.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_SHOP_LIST)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("video_id", videoId)
                .addParam("type", "video")
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if(!isHaveData){
                    StyledDialogUtils.getInstance().dismissLoading();
                }


                // Both finish calls run in either mode and close any refresh or load-more
                // animation the layout might be showing.
                stfLayout.finishRefresh();
                stfLayout.finishLoadMore();

                // An empty data string leaves mPage unchanged, so the next request asks for the
                // same page again.
                if (!StringUtils.isEmpty(data)) {
                    List<HomeVideoBean> dataBeans = JSONUtils.jsonString2Beans(data, HomeVideoBean.class);

                    if (!dataBeans.isEmpty()) {
                        // Page 1 replaces the whole list and jumps to item 0 and plays it; later
                        // pages are appended behind the item being watched.
                        if (mPage == 1) {
                            if (!mVideoList.isEmpty()) {
                                mVideoList.clear();
                            }
                            updateVideoList(dataBeans, 0);
                        } else {
                            addData(dataBeans);
                        }
                    }
                    if (dataBeans != null && dataBeans.size() < 10 && isHaveData) {
                        int page = mPage;
                    }
                    stfLayout.setEnableLoadMore(false);
                    // mPage advances after any non-empty data text, even when it parsed into no
                    // items, e.g. an empty page 3 makes the next request ask for page 4.
                    mPage++;
                }
            }

            // Server-reported errors close the dialog and show the message as a toast; mPage is
            // not advanced, so a later request asks for the same page.
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();

                stfLayout.finishRefresh();
                stfLayout.finishLoadMore();

                LogUtils.e(TAG, msg);
                ToastUtils.show(TiktokActivity.this, msg);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();

                stfLayout.finishRefresh();
                stfLayout.finishLoadMore();
                LogUtils.e(TAG, e.getLocalizedMessage());
            }
        });
    }


    /**
     * 更新数据
     *
     * @param dataBeans
     * @param indexP
     */
    void updateVideoList(List<HomeVideoBean> dataBeans, int indexP) {

        // Items are added before setCurrentItem so the adapter already knows the target index.
        addData(dataBeans);

        mViewPager.setCurrentItem(indexP);

        // startPlay only searches pager children that already exist, so it is delayed by 100 ms to
        // run after the pager has had a chance to lay out the new pages.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlay(indexP);
            }
        }, 100);


    }


    /**
     * Plays an adapter position by finding the child view whose holder was bound to it; if that
     * page has not been created yet, nothing happens and mCurPos keeps its old value.
     */
    private void startPlay(int position) {

        //根据位置获取对应viewPager俩条目
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mViewPager.getChildAt(i);
            // Each child view's tag is the adapter's ViewHolder, and mPosition is the adapter
            // index it was bound to.
            TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) view.getTag();
            int p = viewHolder.mPosition;
            if (p == position) {
                //释放之前的VideoView
                mVideoView.release();
                // A View can have only one parent, so the player must leave the previous page's
                // container before addView below, which would otherwise throw.
                Utils.removeViewFormParent(mVideoView);
                //根据位置播放第一条视频
                HomeVideoBean video = mVideoList.get(position);
                // The remote URL goes through the preload manager, which returns the address
                // actually handed to the player.
                String playUrl = mPreloadManager.getPlayUrl(video.getVideo_url());
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                //把controller添加到mVideoView中
                mController.addControlComponent(viewHolder.mTikTokView, true);
                //添加mVideoView到itemView的FrameLayout中
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                //开始播放
                mVideoView.start();
                // mCurPos changes only when playback was started on a found page, and the loop
                // stops at the first match.
                mCurPos = position;
                break;
            }

        }
    }

    /**
     * 添加更多数据
     *
     * @param list
     */
    public void addData(List<HomeVideoBean> list) {
        // Appending keeps existing indexes valid, so the playing item and each holder's mPosition
        // still refer to the same videos.
        mVideoList.addAll(list);
        mTiktokAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, drops queued preload tasks and clears the proxy video cache for
        // this context, then stops EventBus delivery to match the registration in onCreate.
        if (mVideoView != null) {
            mVideoView.release();
        }
        mPreloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(this);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A login event resets to page 1 and reloads with the loading dialog, so the list is
        // fetched again with the user id now stored; the page-1 branch in onSuccess clears the old
        // items and plays item 0.
        if (event.type == Const.isLoginFromApp) {
            mPage = 1;
            postVideoList(false);
        }
    }

    private void initBack() {
        LinearLayout linear_back = findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing here stops playback at once, before finish; onDestroy releases again.
                if (mVideoView != null) {
                    mVideoView.release();
                }
                finish();
            }
        });
    }


    /**
     * Formats counts for display: values below 10000 are shown plain, larger ones in tens of
     * thousands with one decimal and a "w" suffix, e.g. 12345 gives 1.2345 and prints as "1.2w";
     * String.format uses the default locale.
     */
    private String getValueNum(int value) {
        if (value < 10000) return value + "";
        return String.format("%.1f", value / 10000f) + "w";
    }

    private void clickLick(HomeVideoBean homeVideoBean, int position, ImageView imgIslike, TextView tvLikeNum) {
        // The icon stays disabled while the request runs, so repeated taps cannot send overlapping
        // toggles, and every callback enables it again.
        imgIslike.setEnabled(false);
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_VIDEO_ZAN_AND_CANCEL)
                .addParam("video_id", homeVideoBean.getId())
                .post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                imgIslike.setEnabled(true);

                if (!StringUtils.isEmpty(data)) {
                    LogUtils.e(TAG, data);
                    // The new count is worked out locally from the cached zan_count and is_zan,
                    // not from the response data: e.g. count "41" with is_zan "0" shows 42 and the
                    // red icon, and writes is_zan "1" and zan_count "42" to the list item at
                    // position.
                    int num = 0;
                    if (!TextUtils.isEmpty(homeVideoBean.getZan_count())) {
                        num = Integer.valueOf(homeVideoBean.getZan_count());
                    }

                    if (homeVideoBean.getIs_zan().equals("0")) {
                        num++;
                        tvLikeNum.setText(getValueNum(num));
                        imgIslike.setImageResource(R.mipmap.icon_red_start);
                        mVideoList.get(position).setIs_zan("1");
                    } else {
                        num--;
                        tvLikeNum.setText(getValueNum(num));
                        imgIslike.setImageResource(R.mipmap.icon_white_start);
                        mVideoList.get(position).setIs_zan("0");
                    }
                    mVideoList.get(position).setZan_count(num+"");
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                imgIslike.setEnabled(true);

                LogUtils.e(TAG, msg);
                ToastUtils.show(TiktokActivity.this, msg);
            }

            @Override
            public void onFailure(Call call, IOException error) {
                StyledDialogUtils.getInstance().dismissLoading();
                imgIslike.setEnabled(true);

                LogUtils.e(TAG, error.getLocalizedMessage());
            }
        });
    }


    /**
     * Click callbacks handed to TiktokAdapter; position is the index into mVideoList and is used
     * to write updated counts and flags back to the list.
     */
    private TiktokAdapter.onAdapterClickListener listener = new TiktokAdapter.onAdapterClickListener() {
        @Override
        public void avaClick(HomeVideoBean homeVideoBean, int position, ImageView iconVideoUserAvatar) {
        }

        @Override
        public void likeClick(HomeVideoBean homeVideoBean, int position, ImageView imgIslike, TextView tvLikeNum) {
            // Like, comment and share all check login first; when the user is not logged in, the
            // login dialog is shown and the action goes no further.
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(TiktokActivity.this, false);
            } else {
                clickLick(homeVideoBean, position, imgIslike, tvLikeNum);
            }
        }

        @Override
        public void commentClick(HomeVideoBean homeVideoBean, int position, TextView tv) {
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(TiktokActivity.this, false);
            } else {
                // isFirst compares this video's id with the id the comment popup singleton
                // currently holds; an empty comments_count is passed as 0.
                boolean isFirst = homeVideoBean.getId().equals(PopupCommentBottomUtils.getInstance().getVideoId());
                PopupCommentBottomUtils.getInstance().getShareDialog(TiktokActivity.this, isFirst, homeVideoBean.getId(), TextUtils.isEmpty(homeVideoBean.getComments_count()) ? 0 : Integer.valueOf(homeVideoBean.getComments_count()), new PopupCommentBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int cha) {

                    }

                    @Override
                    public void doBack() {

                    }

                    @Override
                    public void addComment() {
                        // Each added comment raises the cached count by one, e.g. "9" becomes 10,
                        // updates the label and writes the new count to the list item at position.
                        int num = 0;
                        if (!TextUtils.isEmpty(homeVideoBean.getComments_count())) {
                            num = Integer.valueOf(homeVideoBean.getComments_count());
                        }
                        num = num + 1;
                        tv.setText(getValueNum(num));
                        mVideoList.get(position).setComments_count(num + "");
                    }
                });

            }

        }

        @Override
        public void shareClick(HomeVideoBean homeVideoBean, int position, TextView shareNum) {
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(TiktokActivity.this, false);
            } else {
                PopupShareBottomUtils.getInstance().getShareDialog(TiktokActivity.this, new PopupShareBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int cha) {
                        // The shared media is the video URL with its thumbnail and goods name; cha
                        // 1 shares to SHARE_MEDIA.WEIXIN, 2 to SHARE_MEDIA.WEIXIN_CIRCLE, and any
                        // other value shares nothing.
                        UMVideo video = new UMVideo(homeVideoBean.getVideo_url());
                        video.setTitle("学长家");    //视频的标题
                        video.setThumb(new UMImage(TiktokActivity.this, CommonUtil.getUrl(homeVideoBean.getThumb())));  //视频的缩略图
                        video.setDescription(homeVideoBean.getGoods_name());
                        switch (cha) {
                            case 2:
                                new ShareAction(TiktokActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                        .setCallback(listenerShare).withMedia(video).share();
                                break;
                            case 1:
                                new ShareAction(TiktokActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                        .setCallback(listenerShare).withMedia(video).share();
                                break;
                        }
                    }

                    @Override
                    public void doBack() {

                    }
                });
            }

        }

        @Override
        public void addClick(HomeVideoBean homeVideoBean, int position, ImageView addClick) {

        }

        @Override
        public void jumpProduct(HomeVideoBean homeVideoBean, int position) {
            // bind_type "3" opens TaoBaoDetailsActivity and "1" opens OptimizationDetailsActivity,
            // both with bind_id as the "id" extra; any other type ignores the tap.
            if (homeVideoBean.getBind_type().equals("3")) {
                Intent intent = new Intent(TiktokActivity.this, TaoBaoDetailsActivity.class);
                intent.putExtra("id", homeVideoBean.getBind_id());
                startActivity(intent);
            } else if (homeVideoBean.getBind_type().equals("1")) {
                Intent intent = new Intent(TiktokActivity.this, OptimizationDetailsActivity.class);
                intent.putExtra("id", homeVideoBean.getBind_id());
                startActivity(intent);
            }
        }
    };
    /**
     * Result listener for the video shares started in shareClick; each outcome only shows a toast.
     */
    UMShareListener listenerShare = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            CommonUtil.showToask(TiktokActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUtil.showToask(TiktokActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            CommonUtil.showToask(TiktokActivity.this, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can deliver callbacks for shares that went
        // through another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private CommonSharePopupWindow mCommonSharePopupWindow;

    /**
     * Opens a share popup whose three buttons share the web page described by bean through
     * shareToPlatform, and reveals its download row, which starts downLoadVideo; the popup is
     * shown over the window's root view.
     */
    private void openSelectSharePop(ShareInfoBean bean, int position, TextView shaerNum) {
        mCommonSharePopupWindow = new CommonSharePopupWindow(this, null);
        mCommonSharePopupWindow.setOnButtonClickListener(new CommonSharePopupWindow.OnButtonClickListener() {
            @Override
            public void OnClickPengYouQuan(Bitmap b) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, bean, position, shaerNum);

            }

            @Override
            public void OnClickWeiXin(Bitmap b) {
                shareToPlatform(SHARE_MEDIA.WEIXIN, bean, position, shaerNum);

            }

            @Override
            public void OnClickXinLang(Bitmap b) {
                shareToPlatform(SHARE_MEDIA.SINA, bean, position, shaerNum);

            }


        });
        RelativeLayout rlyt_downlovideo = mCommonSharePopupWindow.getContentView().findViewById(R.id.rlyt_downlovideo);
        rlyt_downlovideo.setVisibility(View.VISIBLE);
        rlyt_downlovideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("xiazjindu", "下载的点击时间" );
                downLoadVideo();
            }
        });
        mCommonSharePopupWindow.showWindow(getWindow().getDecorView().getRootView(), "");
    }


    /*下载视频所需属性*/
    private String mVideoUrl;//视频播放路径
    private String mFileName;
    /**
     * Progress dialog built once by popDownLoad during initView; downLoadVideo's callbacks show
     * and cancel it, so they rely on that setup having run.
     */
    AlertDialog dialog;
    /**
     * Percentage label inside that dialog, updated on each progress callback.
     */
    TextView tv_loading;
    private VideoTabListBean videoBean;
    List<ClassificationBean> listTabVideo = new ArrayList<>();
    /**
     * Selects the source that downLoadVideo reads, together with index.
     */
    private boolean islist = false;
    private boolean isRefresh = false;
    private int index = 0;

    private static final String PATH_CHALLENGE_VIDEO = "/storage/emulated/0/DCIM/Camera";

    private void downLoadVideo() {
        // When islist is true, the URL comes from the list item at index with an empty file name;
        // otherwise both the URL and the file name come from videoBean.
        if (islist) {
            String video_url = mVideoList.get(index).getVideo_url();
            mFileName = "";
            mVideoUrl = video_url;
        } else {
            String file_name = videoBean.getFile_name();
            String video_url = videoBean.getVideo_url();
            mFileName = file_name;
            mVideoUrl = video_url;

        }
        // Each callback posts its UI work through runOnUiThread, so it runs on the main thread
        // whichever thread DownloadUtils calls from.
        DownloadUtils downloadUtils = new DownloadUtils(TiktokActivity.this);
        downloadUtils.downloadFile(mVideoUrl, new DownloadUtils.DownloadListener() {

            @Override
            public void onStart() {
                Log.e(TAG, "onStart: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();

                    }
                });
            }

            @Override
            public void onProgress(final int currentLength) {
                Log.e(TAG, "onLoading: " + currentLength);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_loading.setText(currentLength + "%");
                        // Reaching 100 percent counts as completion: the dialog closes, a success
                        // toast appears and the share popup is dismissed.
                        if (currentLength == 100) {
                            dialog.cancel();
                            ToastUtils.show(TiktokActivity.this, "下载成功");
                            mCommonSharePopupWindow.dismiss();
                        }
                    }
                });

            }

            @Override
            public void onFinish(String filePath) {
                Log.e(TAG, "onFinish: " + filePath);
                dialog.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }

            @Override
            public void onFailure(final String erroInfo) {
                // A failure closes the dialog and shows the error text from DownloadUtils as a
                // toast.
                Log.e(TAG, "onFailure: " + erroInfo);
                dialog.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(TiktokActivity.this, erroInfo);

                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exceptions thrown by the player's resume or pause are caught and printed, so they do not
        // escape the lifecycle callback.
        try {
            if (mVideoView != null) {
                mVideoView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it normally only when there
        // is no player or the player does not consume it.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * @param shareInfoBean 分享popuwindow点击事件
     */
    private void shareToPlatform(SHARE_MEDIA name, ShareInfoBean shareInfoBean, int position, TextView shaerNum) {
        // Shares a web link with the app icon as thumbnail; appending "" turns a null field into
        // the text "null" instead of passing null to the SDK.
        UMImage image = new UMImage(TiktokActivity.this, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb(shareInfoBean.getShare_url() + "");//连接地址
        web.setDescription(shareInfoBean.getShare_content() + "");//设置描述
        web.setThumb(image);  //本地缩略图
        web.setTitle(shareInfoBean.getShare_title() + "");//标题
        new ShareAction(TiktokActivity.this)
                .withMedia(web)
                .setPlatform(name)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // On a successful share, a blank label counts as 0 before it is
                        // incremented, e.g. a blank label becomes "1%".
                        String num = shaerNum.getText().toString().trim();
                        if (StringUtils.isEmpty(num)) {
                            num = "0";
                        }
                        int newNum = Integer.parseInt(num);
                        newNum = newNum + 1;
                        shaerNum.setText(newNum + "%");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                }).share();
    }

    private void popDownLoad() {
        // Builds the download progress dialog once and stores it, with its percentage label, in
        // fields for downLoadVideo; it is created here but not shown.
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_download_pop, null);
        ImageView img_loading = layout.findViewById(R.id.img_loading);
        tv_loading = layout.findViewById(R.id.tv_loading);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_start_download);
        img_loading.startAnimation(animation);
        animation.setDuration(5000000);
        animation.start();
        dialog = new AlertDialog.Builder(this).setView(layout).create();
        //去除蒙板
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
