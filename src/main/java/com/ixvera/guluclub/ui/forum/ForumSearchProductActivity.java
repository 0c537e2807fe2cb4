/*
 * Shows forum posts matching a keyword from the launching intent in a two-column grid, loads them
 * page by page from the server, and lets the user open, like, report or follow from each card.
 * initData reads the keyword, wires the refresh layout and sends the first page request. getData's
 * callback then replaces mList for page 1 or appends to it for later pages, and advances mPage.
 * mList is shared by the adapter and every callback, and mPage is the page the next request will
 * ask for. Likes, follows and reports are single POST requests that show a loading dialog and then
 * toast a result or error message.
 */
package com.ixvera.guluclub.ui.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.ForumIndexBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopupReportBottomUtils;
import com.ixvera.guluclub.ui.adapter.ForumIndexAdapter;
import com.ixvera.guluclub.util.ForumItemDecoration;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.ixvera.guluclub.widge.StatusBarHeightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 论坛产品搜索
 */
public class ForumSearchProductActivity extends BaseActivity {

    @BindView(R.id.sbv_top)
    StatusBarHeightView mSbvTop;

    @BindView(R.id.rl_search_back)
    RelativeLayout mRlSearchBack;

    @BindView(R.id.edit_search)
    EditText mEditSearch;

    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;

    /**
     * Search keyword sent as the q parameter; it stays empty unless the intent carries a non-empty
     * keyWords extra, and because the input box is made non-editable it does not change
     * afterwards.
     */
    private String keyWords="";

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page the next getData call requests, starting at 1; only a successful response advances it,
     * while a pull-to-refresh or a search button tap resets it to 1.
     */
    private int mPage = 1;

    /**
     * Backing list of the grid adapter, so it is changed in place rather than reassigned, with a
     * notify call after each change.
     */
    private List<ForumIndexBean> mList = new ArrayList<>();
    /**
     * Snapshot of mList taken just before an append, used only to give notifyItemRangeInserted its
     * start position and count.
     */
    private List<ForumIndexBean> mListYuan = new ArrayList<>();
    private ForumIndexAdapter forumIndexAdapter;

    private ForumIndexAdapter.ForumIndexListener listener = new ForumIndexAdapter.ForumIndexListener() {
        @Override
        public void forumDetail(ForumIndexBean id) {
            Intent intent = new Intent(mContext, ForumDetailActivity.class);
            // Type "1" opens the detail screen with isVideo false; any other type opens it with
            // isVideo true.
            if (id.getType().equals("1"))
                intent.putExtra("isVideo", false);
            else
                intent.putExtra("isVideo", true);
            intent.putExtra("id", id.getId());
            mContext.startActivity(intent);
        }

        @Override
        public void forumPraise(ForumIndexBean forumIndexBean) {
            forumPraiseAndCancel(forumIndexBean);
        }

        @Override
        public void userCenter(ForumIndexBean forumIndexBean) {
            Intent intent = new Intent(mContext, ForumUserCenterActivity.class);
            intent.putExtra("id", forumIndexBean.getUser_id());
            mContext.startActivity(intent);
        }

        /**
         * 用户举报和关注点击
         * @param item
         */
        @Override
        public void userReportAndAttention(ForumIndexBean item) {
            // Guests get the login dialog instead of the menu, and a tap on the user's own post
            // does nothing.
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(mContext, false);
                return;
            }
            if (item.getUser_id().equals(MyApplication.mPreferenceProvider.getUId())) {
                return;
            }
            PopupReportBottomUtils.getInstance().getShareDialog(
                    mContext,
                    new PopupReportBottomUtils
                            .PopupYearWindowCallBack() {
                        @Override
                        public void doWork(int position) {
                            // Only menu positions 1 (report the post) and 3 (follow its author)
                            // send a request; any other position is ignored.
                            switch (position) {
                                case 1:
                                    reportForum(item.getId());
                                    break;
                                case 3:
                                    attentionForum(item.getUser_id());
                                    break;
                                default:

                            }
                        }

                        @Override
                        public void doBack() {
                        }
                    });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_search_product;
    }

    @Override
    protected void initData() {
        // A missing or empty extra keeps keyWords as the empty string, so the search is sent with
        // an empty q.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("keyWords"))){
            keyWords= getIntent().getStringExtra("keyWords");

            mEditSearch.setText(keyWords);
        }
        //上侧输入框不可编辑
        mEditSearch.setFocusable(false);
        mEditSearch.setFocusableInTouchMode(false);

        initRefreshLayout();
        // The first load shows the blocking loader and leaves the refresh layout alone, since
        // isRefresh is false.
        getData(true, false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Converts 16 dp to pixels for the spacing between grid items.
        rlvOrder.addItemDecoration(new ForumItemDecoration(DensityUtil.dp2px(16)));
        rlvOrder.setLayoutManager(gridLayoutManager);
        forumIndexAdapter = new ForumIndexAdapter(R.layout.item_forum_index, mList, listener);
        rlvOrder.setAdapter(forumIndexAdapter);
    }

    /**
     * 刷新框架
     */
    private void initRefreshLayout() {
        // Pull-to-refresh restarts at page 1; load-more keeps mPage as the last success left it,
        // so it asks for the following page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false, true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    /**
     * The blocking loader is shown only for loads started in code or by the search button, not for
     * swipe gestures.
     */
    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Ends the feedback getData started: the loader when isDialogShow is set, the refresh layout's
     * spinners when isRefresh is set, and on errors the empty view, but only when page 1 failed
     * and nothing is listed, so a failed load-more keeps the posts already shown.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean errorHide) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // mPage has not been advanced yet when this runs, so page 1 means a pull-to-refresh, or
            // a load-more that asked page 1 again, finished and any later page means a load-more
            // finished.
            if (mPage == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        if (errorHide) {
            if (mPage == 1 && mList.isEmpty()) {
                llytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the empty view from mList's size after each successful load.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            llytNoData.setVisibility(View.GONE);
        } else {
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page mPage, 10 posts per page, for keyWords and the current user id, then merges
     * the result into mList.
     */
    private void getData(final boolean isDialogShow, final boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_TYPE_LIST)
                .addParam("q", keyWords)
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .addParam("login_user_id", MyApplication.mPreferenceProvider.getUId())
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // Dismissing first means the loader and spinners end even if parsing below
                    // throws, in which case the exception is only printed.
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    // A null parse result is treated as an empty page, so an empty reply on page 1
                    // still clears the list and shows the empty view.
                    List<ForumIndexBean> list = (List<ForumIndexBean>) JSONUtils.jsonString2Beans(data, ForumIndexBean.class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Fewer than 10 posts marks the last page and turns off further load-more; for
                    // example a reply of 7 posts stops paging.
                    if (list != null && list.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (list.size() >= 0) {
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(list);
                            forumIndexAdapter.notifyDataSetChanged();
                        } else {
                            // For example, with 10 posts shown and 7 arriving, mListYuan holds 10,
                            // mList grows to 17 and rows 10 to 16 are inserted, after which mPage
                            // moves from 2 to 3.
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(list);
                            forumIndexAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }
                        // Advanced only after a successful parse, so a failed request leaves the
                        // same page to be asked for again.
                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors pass errorHide so that an empty first page shows the no-data view; mPage
                // is left unchanged.
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    @OnClick({R.id.rl_search_back, R.id.rl_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                // The box cannot be edited, so this re-runs the intent's keyword from page 1 with
                // the loader; an empty box makes the tap do nothing.
                if (TextUtils.isEmpty(mEditSearch.getText().toString())) {
                    return;
                } else {
                    mPage = 1;
                    getData(true,false);
                }
                break;
            case R.id.rl_search_back:
                ForumSearchProductActivity.this.onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 点赞
     *
     * @param item
     */
    private void forumPraiseAndCancel(ForumIndexBean item) {
        //初始化弹框
        StyledDialogUtils.getInstance().loading(mContext);
        //设置参数
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_PRAISE_OR_CANCEL)
                .addParam("id", item.getId())
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The reply body is not read; the like state flips locally, so a post with is_zan
                // "0" and zan count "5" becomes is_zan "1" with count "6", and the reverse undoes
                // it, with an empty count taken as 0.
                int praiseNum = 0;
                if (!TextUtils.isEmpty(item.getZan_count())) {
                    praiseNum = Integer.valueOf(item.getZan_count());
                }
                if (item.getIs_zan().equals("0")) {
                    // The tapped item itself is updated, so a new search while the request ran
                    // does no harm; its row is redrawn only while it is still listed.
                    item.setIs_zan("1");
                    praiseNum += 1;
                } else {
                    item.setIs_zan("0");
                    praiseNum -= 1;
                }
                item.setZan_count(praiseNum + "");
                // Finds the post's current position in mList so only that row is redrawn.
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
     * 关注与否
     */
    private void attentionForum(String userId) {
        // Sends a follow request for the author's id; only the server's message is shown and the
        // card itself is not updated.
        StyledDialogUtils.getInstance().loading(mContext);
        //设置参数
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_ATTENTION_USER)
                .addParam("id", userId)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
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
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * 举报
     */
    private void reportForum(String id) {
        // Reports the post by its id; only the server's message is shown.
        StyledDialogUtils.getInstance().loading(mContext);
        //设置参数
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_REPORT)
                .addParam("id", id)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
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
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }
}
