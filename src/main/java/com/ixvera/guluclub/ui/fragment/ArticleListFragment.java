/*
 * Shows a paged article list from the server in a RecyclerView inside a SmartRefreshLayout.
 * initView wires the pull-to-refresh and load-more listeners, starts the first request and
 * attaches an adapter that holds mList. getData posts the page request, and its callback either
 * replaces or appends to mList and then advances mPage. mPage is the state every path shares:
 * refresh resets it to 1, each successful response raises it by one, and setDialogDismiss and the
 * empty-view logic read it to tell the first page from later ones.
 */
package com.ixvera.guluclub.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.LazyBaseFragments;
import com.ixvera.guluclub.bean.ArticleBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.ArticleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ArticleListFragment extends LazyBaseFragments {

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private int mType = 0;
    private ArticleAdapter mArticleAdapter;
    /**
     * Next page to request. It changes only through the refresh reset or a successful response, so
     * after a failed request the same page is asked for again.
     */
    private int mPage = 1;
    private List<ArticleBean> mList = new ArrayList<>();
    /**
     * Scratch copy of mList taken just before an append, used only to learn the old size for
     * notifyItemRangeInserted.
     */
    private List<ArticleBean> mListYuan = new ArrayList<>();

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_class_list, null);
        return mRootView;
    }


    @Override
    public void initView() {
        initRefreshLayout();
        // getData returns once the request is queued; isRefresh is false here, so this first call
        // ends no refresh or load-more animation.
        getData(true, false);
        rlvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given mList itself, so getData edits that list in place and then only has
        // to notify the adapter.
        mArticleAdapter = new ArticleAdapter(R.layout.item_article, mList);
        rlvOrder.setAdapter(mArticleAdapter);

    }

    /**
     * Load more leaves mPage as the last success set it, so it fetches the page after the ones
     * already shown.
     */
    private void initRefreshLayout() {
        //刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the callback clear and replace mList instead of appending to
            // it.
            mPage = 1;
            getData(false, true);
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));

    }

    /**
     * 开启加载框
     *
     * @param isDialogShow
     */
    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * 关闭加载框
     *
     * @param isDialogShow
     * @param isRefresh
     * @param isError
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        // mPage is read before onSuccess raises it, so a value of 1 means the first page was
        // requested and both animations are ended; any later page ends only load-more.
        if (isRefresh) {
            if (mPage == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        // On error the empty view appears only when nothing has been loaded yet; a failed later
        // page keeps the rows already shown.
        if (isError && mPage == 1 && mList.isEmpty()) {
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据变化
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            llytNoData.setVisibility(View.GONE);
        } else {
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getData(final boolean isDialogShow, final boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_VIDEO_ARTICLE_LIST)
                .addParam("type", "2")
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                setDialogDismiss(isDialogShow, isRefresh, false);
                List<ArticleBean> list = JSONUtils.jsonString2Beans(json, ArticleBean.class);
                // A page shorter than the page_size of 10 is taken as the last one, so load-more
                // switches to its no-more-data state; a page of 4 items ends paging.
                if (null != list && list.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Any non-null list passes this check, even an empty one, so an empty page still
                // advances mPage.
                if (null != list && list.size() >= 0) {
                    if (mPage == 1) {//刷新
                        mList.clear();
                        mList.addAll(list);
                        mArticleAdapter.notifyDataSetChanged();
                    } else {
                        // Example: with 10 rows shown and 4 received, the old size 10 is saved,
                        // mList grows to 14, and rows 10 to 13 are announced as inserted.
                        mListYuan.clear();
                        mListYuan.addAll(mList);
                        mList.addAll(list);
                        mArticleAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size()
                                - mListYuan.size());
                    }
                    mPage++;
                }
                // Runs on every success, so an empty first page shows the no-data view and any
                // loaded rows hide it.
                setDataChange();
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

    @Override
    public void initData() {
    }
}
