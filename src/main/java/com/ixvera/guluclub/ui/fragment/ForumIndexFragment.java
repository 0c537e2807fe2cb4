/*
 * Shows one forum category as a two-column grid of posts, fetched ten at a time from the category
 * list endpoint with the "id" argument sent as cid. onResume and pull-to-refresh reset mPage to 1
 * and replace mList, while load-more appends the next page, and mPage advances only after a
 * response parses. The adapter holds mList itself, so each change to the list is followed by a
 * matching notify call. Row taps come back through listener, which opens detail or user pages or
 * sends like, report and follow requests, the last three only for a logged-in user.
 */
package com.ixvera.guluclub.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.ForumIndexBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.popu.PopupReportBottomUtils;
import com.ixvera.guluclub.ui.adapter.ForumIndexAdapter;
import com.ixvera.guluclub.ui.forum.ForumDetailActivity;
import com.ixvera.guluclub.ui.forum.ForumUserCenterActivity;
import com.ixvera.guluclub.util.ForumItemDecoration;
import com.ixvera.guluclub.util.LoginCheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 社区-首页
 *
 */
public class ForumIndexFragment extends LazyBaseFragments {
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Empty-state container; hidden at start, then toggled by setDataChange and, after a failed
     * first page, by setDialogDismiss.
     */
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private ForumIndexAdapter forumIndexAdapter;
    /**
     * Category id sent as cid on every list request; read from the "id" argument in initView,
     * empty when absent.
     */
    private String cid = "";
    /**
     * Next page to request; the value 1 means the next response replaces the list rather than
     * appending to it.
     */
    private int mPage = 1;
    /**
     * Backing list handed to the adapter, so it is changed in place and never reassigned.
     */
    private List<ForumIndexBean> mList = new ArrayList<>();
    /**
     * Snapshot of mList taken before an append, used only to find where the new rows start.
     */
    private List<ForumIndexBean> mListYuan = new ArrayList<>();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_forum_index, null);
        return mRootView;
    }

    @Override
    public void initView() {
        llytNoData.setVisibility(View.GONE);
        // Arguments must be set before the view is created, because getArguments() is dereferenced
        // without a check; a blank keyword keeps the default empty string.
        if (!TextUtils.isEmpty(getArguments().getString("keyWords"))) {
            keyWords = getArguments().getString("keyWords");
        }
        cid = getArguments().getString("id", "");
        initRefreshLayout();
        // Two columns with vertical scrolling; ForumItemDecoration gets a 16dp gap converted to
        // pixels.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rlvOrder.addItemDecoration(new ForumItemDecoration(DensityUtil.dp2px(16)));
        rlvOrder.setLayoutManager(manager);
        forumIndexAdapter = new ForumIndexAdapter(R.layout.item_forum_index, mList, listener);
        rlvOrder.setAdapter(forumIndexAdapter);
    }

    private ForumIndexAdapter.ForumIndexListener listener = new ForumIndexAdapter.ForumIndexListener() {
        @Override
        public void forumDetail(ForumIndexBean bean) {
            Intent intent = new Intent(mContext, ForumDetailActivity.class);
            // Type "1" opens the detail page as a non-video post; any other type value opens it as
            // video.
            if (bean.getType().equals("1")) {
                intent.putExtra("isVideo", false);
            } else {
                intent.putExtra("isVideo", true);
            }
            intent.putExtra("id", bean.getId());
            intent.putExtra("imageUrl", bean.getThumb());
            mContext.startActivity(intent);
        }

        @Override
        public void forumPraise(ForumIndexBean bean) {
            //点赞
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(mContext,false);
                return;
            }
            forumPraiseAndCancel(bean);
        }

        @Override
        public void userCenter(ForumIndexBean bean) {
            //用户个人中心
            Intent intent = new Intent(mContext, ForumUserCenterActivity.class);
            intent.putExtra("id",bean.getUser_id());
            mContext.startActivity(intent);
        }

        @Override
        public void userReportAndAttention(ForumIndexBean item) {
            //举报和关注
            if (!MyApplication.mPreferenceProvider.getIsLogin()) {
                LoginCheckUtils.showLoginDialog(mContext,false);
                return;
            }
            // The report/follow sheet is shown only for posts by other users; on one's own post
            // the tap does nothing.
            if (!item.getUser_id().equals(MyApplication.mPreferenceProvider.getUId())) {
                PopupReportBottomUtils.getInstance().getShareDialog(mContext, new PopupReportBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doBack() {

                    }
                    @Override
                    public void doWork(int index) {
                        // Index 1 reports the post and index 3 follows its author; any other index
                        // is ignored.
                        if (index == 1) {
                            //  举报
                            reportForum(item.getId());
                        } else if (index == 3){
                            //关注
                            attentionForum(item.getUser_id());
                        }
                    }
                });
            }
        }
    };

    /**
     * 关注
     * @param id
     */
    private void attentionForum (String id) {
        // Shows a blocking loader and posts the user id; every outcome dismisses the loader and
        // toasts the server message or a generic service error, with no local state changed.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_ATTENTION_USER)
                .addParam("id",id)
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
     * @param id
     */
    private void reportForum (String id) {
        // Same flow as attentionForum, but sends the post id to the report endpoint.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_TIP_REPORT)
                .addParam("id",id)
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
     * 点赞
     * @param item
     */
    private void forumPraiseAndCancel (ForumIndexBean item) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FORUM_PRAISE_OR_CANCEL)
                .addParam("id",item.getId())
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                int count;
                // An empty count counts as 0. Example: zan_count "5" with is_zan "0" becomes
                // is_zan "1" and zan_count "6"; a second successful tap flips back to "0" and "5".
                if (!TextUtils.isEmpty(item.getZan_count())) {
                    count = Integer.valueOf(item.getZan_count());
                } else {
                    count = 0;
                }
                // The new state comes from flipping is_zan locally; the response data is not read.
                if (item.getIs_zan().equals("0")) {
                    // The tapped item itself is updated, so a reload of mList while the request
                    // ran does no harm; its row is redrawn only while it is still listed.
                    item.setIs_zan("1");
                    count += 1;
                } else {
                    count -= 1;
                    item.setIs_zan("0");
                }
                item.setZan_count(count + "");
                int index = mList.indexOf(item);
                if (index >= 0) {
                    forumIndexAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error or failure the item is left untouched, so the row keeps its previous
                // like state.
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
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1 with the blocking loader and re-enables
        // load-more, which an earlier short page may have switched off.
        mPage = 1;
        refreshLayout.setNoMoreData(false);
        getData(true,false);
    }

    private void initRefreshLayout() {
        //刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getData(false,true);
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false,true));
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * mPage is still the requested page here, because success calls this before mPage++ and errors
     * never advance it. A first-page result closes both the refresh and load-more indicators,
     * later pages only load-more; the onResume load passes isRefresh false and leaves them alone.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            if (mPage == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        if (isError) {
            // After a failed request the empty view appears only if nothing is listed yet; rows
            // already shown stay visible.
            if (mPage == 1 && mList.isEmpty()) {
                llytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDataChange() {
        if (mList.size() > 0) {
            llytNoData.setVisibility(View.GONE);
        } else {
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isDialogShow controls the blocking loader; isRefresh controls whether the SmartRefreshLayout
     * indicators are closed afterwards.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_FORUM_TYPE_LIST)
                .addParam("cid",cid)
                .addParam("page",mPage + "")
                .addParam("page_size","10");
        // login_user_id is added only when a user id is stored; without one the request goes out
        // without it.
        if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getUId())) {
            builder.addParam("login_user_id",MyApplication.mPreferenceProvider.getUId());
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<ForumIndexBean> list = JSONUtils.jsonString2Beans(data, ForumIndexBean.class);
                            if (list != null) {
                                // A page shorter than page_size 10 marks the end: for example 7
                                // items on page 3 disables load-more until onResume calls
                                // setNoMoreData(false).
                                if (list.size() < 10) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            // A null parse leaves mList and mPage untouched, so the same page is
                            // requested on the next load.
                            if (list != null) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    forumIndexAdapter.notifyDataSetChanged();
                                } else {
                                    // Example: with 20 rows shown and 10 arriving, the snapshot
                                    // size 20 is the insert start and 30 minus 20 the count, so
                                    // only the new rows are bound.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    forumIndexAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // After page 1 loads, mPage becomes 2, the page the next load-more
                                // asks for.
                                mPage++;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(int code, String msg) {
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

    private String keyWords = "";

    /**
     * Stores a new keyword and resets the page counter without starting a request, so whichever
     * load runs next asks for page 1 and replaces the list.
     */
    public void getKeywordsSearch (String keyWords) {
        mPage = 1;
        this.keyWords = keyWords;
    }
}
