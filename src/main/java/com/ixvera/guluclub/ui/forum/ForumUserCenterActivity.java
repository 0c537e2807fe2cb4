/*
 * Shows one user's forum profile: a header with name, avatar, follow state and counts, above a
 * two-column grid of that user's posts. initData reads the user id from the launching intent and
 * calls getData, which fills the header and the first page of posts; pull-up then calls
 * getMoreData for later pages, and pull-down or an EventBus publish/delete event resets mPage to 1
 * and calls getData again. Both loaders share mPage, mList and the adapter, and both finish the
 * refresh layout through setDialogDismiss before mPage is advanced. Adapter callbacks lead to
 * liking, reporting, following post authors, and opening detail or other profile pages.
 */
package com.ixvera.guluclub.ui.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.Const;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.ForumIndexBean;
import com.ixvera.guluclub.bean.MessageEvent;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopupReportBottomUtils;
import com.ixvera.guluclub.ui.adapter.ForumIndexAdapter;
import com.ixvera.guluclub.util.CommonUtil;
import com.ixvera.guluclub.util.ForumItemDecoration;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ForumUserCenterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_circle_num)
    TextView mTvCircleNum;
    @BindView(R.id.llyt_circle)
    LinearLayout mLlytCircle;
    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.llyt_attention)
    LinearLayout mLlytAttention;
    @BindView(R.id.tv_fans_num)
    TextView mTvFansNum;
    @BindView(R.id.llyt_fans)
    LinearLayout mLlytFans;
    @BindView(R.id.recycler_member)
    RecyclerView mRecyclerMember;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number of the next request; getData sets it to 2 after loading page 1, and each
     * successful load-more raises it by one.
     */
    private int mPage = 1;

    private ForumIndexAdapter forumIndexAdapter;
    /**
     * Backing list handed to the adapter; every change to it is followed by an adapter notify call
     * so the grid matches it.
     */
    private List<ForumIndexBean> mList = new ArrayList<>();
    /**
     * Copy of mList taken just before appending a page, used only to find where the inserted range
     * starts and how long it is.
     */
    private List<ForumIndexBean> mListYuan = new ArrayList<>();

    public ClassicsHeader mClassicsHeader;

    /**
     * Adapter callbacks for a post card; each receives the ForumIndexBean of the tapped card.
     */
    ForumIndexAdapter.ForumIndexListener listener = new ForumIndexAdapter.ForumIndexListener() {
        @Override
        public void userReportAndAttention(ForumIndexBean item) {
            // Reporting and following need a logged-in user, so a guest gets the login dialog and
            // nothing else.
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(mContext, false);
                return;
            }
            // The report/follow popup opens only for posts written by someone other than the
            // logged-in user.
            if (!item.getUser_id().equals(MyApplication.mPreferenceProvider.getUId())) {
                PopupReportBottomUtils.getInstance().getShareDialog(mContext, new PopupReportBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int work) {
                        // Popup action 1 reports the post by its id and action 3 follows the
                        // post's author by user id; any other code does nothing here.
                        switch (work) {
                            case 1:
                                reportForum(item.getId());
                                break;
                            case 3:
                                attentionForum(item.getUser_id());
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
        public void userCenter(ForumIndexBean item) {
            // Tapping the author of a post shown on this page does nothing when that author is the
            // profile already shown, which avoids stacking the same page.
            if (userId.equals(item.getUser_id())) {
                return;
            }
            Intent intent = new Intent(mContext, ForumUserCenterActivity.class);
            intent.putExtra("id", item.getUser_id());
            mContext.startActivity(intent);
        }

        @Override
        public void forumPraise(ForumIndexBean item) {
            forumPraiseAndCancel(item);
        }

        @Override
        public void forumDetail(ForumIndexBean item) {
            Intent intent = new Intent(mContext, ForumDetailActivity.class);
            // A type of "1" opens the detail page in non-video mode; every other type value opens
            // it as a video.
            if (item.getType().equals("1")) {
                intent.putExtra("isVideo", false);
            } else {
                intent.putExtra("isVideo", true);
            }
            intent.putExtra("id", item.getId());
            intent.putExtra("imageUrl", item.getThumb());
            mContext.startActivity(intent);
        }
    };
    /**
     * Shared by the attention and fans branches of onClick and cleared in onDestroy.
     */
    private Intent intent = null;
    @BindView(R.id.tv_my_publish)
    TextView tvRight;
    /**
     * Id of the user whose profile is shown, taken from the "id" extra; sent as user_id to both
     * list requests and to the follow call.
     */
    private String userId = "";
    /**
     * Whether the logged-in user follows this profile, set from getData's is_attention and flipped
     * by attentionUser.
     */
    private boolean isAttention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so onMessageEvent receives post
        // publish/delete events only while the page exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // The window draws under the status bar, which is why initData sizes mViewTop to the
        // status bar height.
        StatusBarUtils.setTransparentForWindow(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_user_center;
    }

    @Override
    protected void initData() {
        // 这个页面的ID  id
        userId = getIntent().getStringExtra("id");
        // The follow button is hidden when the profile belongs to the logged-in user.
        if (userId.equals(MyApplication.mPreferenceProvider.getUId())) {
            mTvAttention.setVisibility(View.GONE);
        }
        mViewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);

        mClassicsHeader = new ClassicsHeader(mContext);

        // Picks an offset below one week in milliseconds (604,800,000, which fits in an int);
        // subtracting it from now gives the header's last-update time.
        int random = new Random().nextInt(7 * 24 * 3600 * 1000);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - random));

        // With this format the header shows the time as month-day hour:minute after the Chinese
        // label.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

        mClassicsHeader.setEnableLastTime(true);
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        // Colors the header with the app's touming color and white accents so it suits the page
        // background.
        mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.touming));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        smartRefreshLayout.setRefreshHeader(mClassicsHeader);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ForumMyPublishActivity.class));
            }
        });
        // Listeners are attached before the first request so later pulls reach getData or
        // getMoreData.
        initRefreshLayout();

        // Loads page 1 with the loading dialog; isRefresh is false because no pull gesture is
        // active.
        getData(true, false);

        // Two columns, scrolling vertically, with a 16dp ForumItemDecoration between cards.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerMember.addItemDecoration(new ForumItemDecoration(DensityUtil.dp2px(16)));
        mRecyclerMember.setLayoutManager(layoutManager);
        forumIndexAdapter = new ForumIndexAdapter(R.layout.item_forum_index, mList, listener);

        mRecyclerMember.setAdapter(forumIndexAdapter);
    }

    /**
     * Deletes the post at an adapter position on the server and then removes it locally; position
     * must still index mList when the response arrives.
     */
    private void deleteTip(final int position) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_DELETE)
                .addParam("id", mList.get(position).getId())
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        forumIndexAdapter.notifyItemRemoved(position);
                        mList.remove(position);
                        // 设置变化范围，不然无序的数据会导致出错
                        forumIndexAdapter.notifyItemRangeChanged(position, mList.size() - position);
                        // Shows the empty view if that removal left the list empty.
                        setDataChange();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 帖子点赞和取消
     *
     * @param item
     */
    private void forumPraiseAndCancel(ForumIndexBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_PRAISE_OR_CANCEL)
                .addParam("id", item.getId())
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);

                        int pLike = 0;

                        // An empty like count counts as zero.
                        if (!TextUtils.isEmpty(item.getZan_count())) {
                            pLike = Integer.valueOf(item.getZan_count());
                        }
                        // Toggles the like state locally rather than reading it back: is_zan "0"
                        // with zan_count "5" becomes "1" with "6", and is_zan "1" with "5" becomes
                        // "0" with "4".
                        if (item.getIs_zan().equals("0")) {
                            item.setIs_zan("1");
                            pLike = pLike + 1;
                        } else {
                            pLike = pLike - 1;
                            item.setIs_zan("0");
                        }
                        item.setZan_count(pLike + "");
                        // The card is looked up again because the list may have been reloaded
                        // while the request was running; if the item is no longer in mList, no row
                        // is redrawn.
                        int index = mList.indexOf(item);
                        if (index >= 0) {
                            forumIndexAdapter.notifyItemChanged(index);
                        }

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
     * 实现刷新功能
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-down restarts at page 1 and reloads the header too, since getData fills both.
            mPage = 1;
            getData(false, true);
        });
        // Pull-up loads the page held in mPage through the user's post list endpoint without the
        // loading dialog.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getMoreData(false, true));
    }

    private void getMoreData(boolean isShow, boolean isRefresh) {
        setDialogShow(isShow);
        // Asks for ten posts of this user per page at mPage; the page-size value here matches the
        // size-under-ten check below.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_TYPE_LIST)
                .addParam("user_id", userId)
                .addParam("page", mPage + "")
                .addParam("page_size", "10");
        // login_user_id is sent only when a user is logged in, so guests make the request without
        // it.
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getUId())) {
            builder.addParam("login_user_id", MyApplication.mPreferenceProvider.getUId());
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // Called before mPage is advanced, so setDialogDismiss still sees the page
                    // this response answers.
                    setDialogDismiss(isShow, isRefresh, false);
                    // The whole response body is parsed as an array of posts; a parse failure ends
                    // in the catch below, and mPage stays the same.
                    List<ForumIndexBean> mBeans = JSONUtils.jsonString2Beans(data, ForumIndexBean.class);

                    // A page with fewer than ten posts is taken as the last one and stops further
                    // pull-up loads.
                    if (mBeans != null && mBeans.size() < 10) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (mBeans != null) {
                        // Page 1 replaces the list wholesale; later pages are appended with a
                        // ranged insert, e.g. 10 posts plus 4 fetched gives
                        // notifyItemRangeInserted(10, 4).
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(mBeans);
                            forumIndexAdapter.notifyDataSetChanged();
                        } else {
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(mBeans);
                            forumIndexAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }
                        // mPage advances only when the body parsed to a list.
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

    private void setDialogShow(boolean isShow) {
        // Only the first load and EventBus reloads pass true; the pull gestures rely on the
        // refresh layout's own indicator.
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * isRefresh means the call came from the refresh layout. While mPage is still 1 both the
     * refresh and the load-more are finished. An error while loading the first page shows the empty
     * view.
     */
    private void setDialogDismiss(boolean isShow, boolean isRefresh, boolean isError) {
        if (isShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }

        if (isRefresh) {
            if (mPage == 1) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }

        // A failure hides nothing; the empty view is shown only if page 1 failed and no posts were
        // loaded before, so a failed pull-down keeps the old grid.
        if (isError && mPage == 1 && mList.isEmpty()) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after every successful load or removal to show the empty view exactly when mList has
     * no items.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(boolean isShow, boolean isRefresh) {
        setDialogShow(isShow);
        // Requests profile data plus the first page of posts; mPage is 1 on every call path that
        // reaches here.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_USER_CENTER_DATA)
                .addParam("user_id", userId)
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    setDialogDismiss(isShow, isRefresh, false);
                    JSONObject obj = new JSONObject(data);
                    // A missing is_attention counts as "0", meaning not followed.
                    if ("0".equals(obj.optString("is_attention", "0"))) {
                        mTvAttention.setText("关注");
                        isAttention = false;
                    } else {
                        mTvAttention.setText("已关注");
                        isAttention = true;
                    }
                    // Header fields fall back to a placeholder name, no avatar URL (default photo)
                    // and zero counts when the keys are absent.
                    mTvUserName.setText(obj.optString("user_nickname", "暂无"));
                    ImageUtils.getPic(CommonUtil.getUrl(obj.optString("user_avatar", "")), mIvAvatar, mContext, R.mipmap.icon_default_photo);
                    mTvCircleNum.setText(obj.optString("dong_num", "0"));
                    mTvAttentionNum.setText(obj.optString("follow_num", "0"));
                    mTvFansNum.setText(obj.optString("fans_num", "0"));
                    // Posts come from the "list" array of the same response; a null result becomes
                    // an empty list so an empty page clears the grid.
                    List<ForumIndexBean> mBeans = JSONUtils.parserArray(data, "list", ForumIndexBean.class);
                    if (mBeans == null) {
                        mBeans = new ArrayList<>();
                    }

                    if (mBeans != null && mBeans.size() < 10) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // This check holds for every list, so each parsed response replaces the list
                    // and advances mPage, even when it is empty.
                    if (mBeans.size() >= 0) {
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(mBeans);
                            forumIndexAdapter.notifyDataSetChanged();
                        } else {
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(mBeans);
                            forumIndexAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }
                        mPage++;
                    }
                    // Shows the empty view when the user has no posts.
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
     * ButterKnife routes taps on these five views here; tapping the circle block has no action.
     */
    @OnClick({R.id.iv_back, R.id.llyt_circle, R.id.llyt_attention, R.id.llyt_fans, R.id.tv_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_attention:
                attentionUser();
                break;
            case R.id.llyt_circle:
                break;
            case R.id.llyt_attention:
                // The attention and fans pages receive this profile's user id, not the logged-in
                // user's.
                intent = new Intent(mContext, ForumUserAttentionActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
                break;
            case R.id.llyt_fans:
                intent = new Intent(mContext, ForumUserFansActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the follow request for this profile and, on success, flips the label based on
     * isAttention; the response body is not read, so the label relies on the state loaded by
     * getData.
     */
    private void attentionUser() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_ATTENTION_USER)
                .addParam("id", userId)
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (isAttention) {
                            isAttention = false;
                            mTvAttention.setText("关注");
                        } else {
                            mTvAttention.setText("已关注");
                            isAttention = true;
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });


    }

    /**
     * 关注帖子作者
     *
     * @param id
     */
    private void attentionForum(String id) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Uses the same follow endpoint as attentionUser but with a post author's id; only the
        // server message is shown, and the header's follow state is left as it is.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_ATTENTION_USER)
                .addParam("id", id)
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }


                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 举报帖子或动态
     */
    private void reportForum(String id) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends only the post id; the server's message is shown as a toast whether it succeeds or
        // fails.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_REPORT)
                .addParam("id", id)
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }


                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the event bus from holding this finished activity and from
        // delivering events to it.
        intent = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A post published or deleted anywhere triggers a full reload of page 1 with the loading
        // dialog, which refreshes the counts and the grid together.
        if (event.type == Const.isTipPublish) {
            mPage = 1;
            getData(true, false);
        }
        if (event.type == Const.isTipDelete) {
            mPage = 1;
            getData(true, false);
        }
    }
}
