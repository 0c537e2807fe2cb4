/*
 * Shows the current user's own forum posts in a two-column grid with pull-to-refresh and paged
 * loading, and lets the user open, like, delete or add posts. getData posts the user id and page
 * number to the server and parses the returned list. It then either replaces mList or appends to
 * it, and calls the matching notify method on the adapter. mPage holds the next page to request,
 * and mLoadedPage lets a failed request roll it back. Long-pressing a post asks for confirmation
 * before deleteTip runs. Registering with EventBus in onCreate and unregistering in onDestroy lets
 * a publish event reload the list from page 1.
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

import com.ixvera.commoncore.utils.JSONUtils;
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
import com.ixvera.guluclub.popu.PopuCommonDialogUtils;
import com.ixvera.guluclub.ui.adapter.ForumIndexAdapter;
import com.ixvera.guluclub.util.ForumItemDecoration;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 我的发布
 */
public class ForumMyPublishActivity extends BaseActivity {

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_publish)
    RecyclerView mRlvPublish;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;

    /**
     * This is the page number sent with the next request. It is reset to 1 for a refresh and
     * advanced only after a successful response with a non-null list.
     */
    private int mPage = 1;
    /**
     * Next page after the last successful response. A failed request puts mPage back to it.
     */
    private int mLoadedPage = 1;
    private List<ForumIndexBean> mList = new ArrayList<>();//论坛帖子
    /**
     * Holds a copy of mList taken just before a page is appended, used only to know where the new
     * items start.
     */
    private List<ForumIndexBean> mListYuan = new ArrayList<>();//原始
    private ForumIndexAdapter forumIndexAdapter;
    private Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_my_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initTitle("我的发布");
    }

    @Override
    protected void initData() {
        // The title bar's right text becomes a publish button that opens ForumPublishActivity.
        // This screen reloads only when an isTipPublish event arrives (see onMessageEvent).
        mTvRightText.setText("发布");
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, ForumPublishActivity.class);
                startActivity(intent);
            }
        });

        initRefreshLayout();
        // The first load shows the blocking loading dialog and leaves the refresh layout alone,
        // since no pull gesture is in progress.
        getData(true, false);

        // Two columns laid out vertically, with 16dp converted to pixels handed to
        // ForumItemDecoration.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRlvPublish.addItemDecoration(new ForumItemDecoration(DensityUtil.dp2px(16)));
        mRlvPublish.setLayoutManager(manager);
        // The adapter is given mList; the code below changes mList in place and then calls the
        // matching notify method.
        forumIndexAdapter = new ForumIndexAdapter(R.layout.item_forum_index, mList, listener);
        mRlvPublish.setAdapter(forumIndexAdapter);

        //长按事件
        forumIndexAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Confirming the dialog deletes the pressed post, while cancelling does nothing.
                PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 26,
                        new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                            @Override
                            public void doWork() {
                                //删除趣吧
                                deleteTip(position);
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void initRefreshLayout() {
        // A pull-down refresh restarts at page 1. If that request fails, mPage goes back to
        // mLoadedPage, so the next load-more continues after the pages already shown.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        // Load-more keeps the current mPage, which onSuccess already advanced past the last loaded
        // page.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    /**
     * 加载框显示
     *
     * @param isShow true 显示 false 隐藏
     */
    private void setDialogShow(boolean isShow) {
        // This method only shows the dialog; passing false does nothing, and setDialogDismiss does
        // the hiding.
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * 加载框消失
     *
     * @param isLoading true 关闭加载框
     */
    private void setDialogDismiss(boolean isLoading, boolean isRefresh, boolean isEmpty) {
        if (isLoading) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        // On page 1 both indicators are finished, because a load-more state may be active during a
        // refresh; later pages only end the load-more spinner. Callers invoke this before mPage
        // changes, so mPage still holds the requested page.
        if (isRefresh) {
            if (mPage == 1) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        // The empty view is forced visible only when a first-page request failed and nothing is
        // listed; a failed later page keeps the existing list.
        if (isEmpty) {
            if (mPage == 1 && mList.isEmpty()) {
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 布局改变
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取我的发布
     *
     * @param isDialogShow 是否加载
     * @param isRefresh    是否刷新
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        // Sends user_id, page and a fixed page_size of 10. The same 10 is the threshold below
        // which the list is marked as fully loaded.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FORUM_USER_CENTER_DATA)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId())
                .addParam("page", mPage + "")
                .addParam("page_size", 10 + "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String result, String msg) {
                        try {
                            // Called before mPage++ so it sees the page that was requested.
                            setDialogDismiss(isDialogShow, isRefresh, false);

                            List<ForumIndexBean> list = JSONUtils.parserArray(result, "list", ForumIndexBean.class);
                            // A page shorter than 10 means there is no more data, so 4 items stop
                            // further load-more. A full page of 10 leaves load-more on, even if
                            // the next page turns out to be empty.
                            if (list != null && list.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (list != null) {
                                // Page 1 replaces everything, while later pages append and notify
                                // only the new range. For example, with 10 items shown and 4
                                // arriving, the call is notifyItemRangeInserted(10, 4).
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    forumIndexAdapter.notifyDataSetChanged();
                                } else {
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    forumIndexAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // When the parsed list is null, neither page counter moves, so the
                                // same page is requested again next time.
                                mPage++;
                                mLoadedPage = mPage;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        // Rolls back to the page after the last success. For example, after pages
                        // 1 and 2 have loaded, mLoadedPage is 3, so a failed refresh that set
                        // mPage to 1 puts it back to 3.
                        mPage = mLoadedPage;
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        mPage = mLoadedPage;
                        toast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 删除论坛
     *
     * @param position 索引
     */
    private void deleteTip(int position) {
        // The id is read from mList at the pressed position when the request starts, and the same
        // position is reused in the success callback.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FORUM_TIP_DELETE)
                .addParam("id", mList.get(position).getId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Notifies the removal, removes the item, then re-binds every row after it
                        // so their positions shift. For example, with 5 posts and a delete at 1,
                        // the list size becomes 4 and the changed range is (1, 3).
                        forumIndexAdapter.notifyItemRemoved(position);
                        mList.remove(position);
                        forumIndexAdapter.notifyItemRangeChanged(position, mList.size() - position);
                        setDataChange();
                        // Tells other EventBus subscribers that a post was deleted; this
                        // activity's own handler reacts only to isTipPublish.
                        EventBus.getDefault().post(new MessageEvent(Const.isTipDelete));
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
     * @see ForumIndexAdapter.ForumIndexListener
     */
    private ForumIndexAdapter.ForumIndexListener listener = new ForumIndexAdapter.ForumIndexListener() {
        @Override
        public void forumDetail(ForumIndexBean item) {
            Intent intent = new Intent(mContext, ForumDetailActivity.class);
            intent.putExtra("id", item.getId());
            if (item.getType().equals("1")) {
                intent.putExtra("isVideo", false);
            } else {
                intent.putExtra("isVideo", true);
            }
            intent.putExtra("imageUrl", item.getThumb());
            mContext.startActivity(intent);
        }

        @Override
        public void userCenter(ForumIndexBean item) {
            Intent intent = new Intent(mContext, ForumUserCenterActivity.class);
            intent.putExtra("id", item.getUser_id());
            mContext.startActivity(intent);
        }

        // Left empty: report and follow do nothing on this screen.
        @Override
        public void userReportAndAttention(ForumIndexBean item) {

        }

        @Override
        public void forumPraise(ForumIndexBean item) {
            forumPraiseAndCancel(item);
        }
    };

    /**
     * 点赞与取消点赞
     *
     * @param item 文章模型
     */
    private void forumPraiseAndCancel(ForumIndexBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FORUM_PRAISE_OR_CANCEL)
                .addParam("id", item.getId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        // The server result is not read; after success the like state is toggled
                        // locally. For example, is_zan "0" with zan_count "5" becomes "1" and "6",
                        // and an empty count starts from 0.
                        int int_zan_count = 0;
                        if (!TextUtils.isEmpty(item.getZan_count())) {
                            int_zan_count = Integer.valueOf(item.getZan_count());
                        }

                        if (item.getIs_zan().equals("0")) {
                            item.setIs_zan("1");
                            int_zan_count += 1;
                        } else {
                            item.setIs_zan("0");
                            int_zan_count -= 1;
                        }
                        item.setZan_count(int_zan_count + "");
                        // The row is refreshed only if the item is still found in mList, since a
                        // refresh may have replaced the list while the request was running.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in onCreate so events no longer reach this activity.
        intent = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A new publish restarts from page 1 with the loading dialog; other event types are
        // ignored.
        if (event.type == Const.isTipPublish) {
            mPage = 1;
            getData(true, false);
        }
    }
}
