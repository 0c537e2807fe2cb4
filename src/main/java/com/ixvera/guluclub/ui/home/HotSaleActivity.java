/*
 * Lists products of one type from the shop list endpoint in a two-column grid, ten per page, with
 * pull-to-refresh and load-more. The title and type come from the launching Intent's "title" and
 * "type" extras, and type is sent with every request. getData drives the paging: a successful page
 * 1 replaces mList, a later page is appended, and mPage then advances. Taps open a detail screen
 * chosen by the item's type, while setDialogDismiss and setDataChange control the loading dialog,
 * refresh indicators and empty view.
 */
package com.ixvera.guluclub.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.guluclub.MyApplication;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.api.NetUrlUtils;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.bean.HomeRecommendBean;
import com.ixvera.guluclub.http.BaseCallBack;
import com.ixvera.guluclub.http.BaseOkHttpClient;
import com.ixvera.guluclub.ui.adapter.HomeRecommendAdapter;
import com.ixvera.guluclub.util.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HotSaleActivity extends BaseActivity {

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    /**
     * Next page to request; while it is 1, the next successful response replaces the list.
     */
    private int mPage = 1;

    @BindView(R.id.recycler_home_hot_sale)
    RecyclerView recyclerHomeHotSale;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private HomeRecommendAdapter recommendAdapter;
    private List<HomeRecommendBean> mList = new ArrayList<>();
    /**
     * Copy of mList taken before a later page is appended, used to work out where the inserted
     * items start.
     */
    private List<HomeRecommendBean> mListYuan = new ArrayList<>();
    /**
     * Holds the last detail Intent that was started; cleared in onDestroy.
     */
    private Intent intent = null;
    /**
     * Product type from the launching Intent, sent as the type parameter; it is null if the extra
     * is absent.
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_sale;
    }

    @Override
    protected void initData() {
        initTitle(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");

        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
        // Requested before initAdapter runs; the callback uses recommendAdapter, so the response
        // has to arrive after the adapter is created.
        getData(true, false);
        initAdapter();
        initRefreshLayout();
    }

    private void initAdapter() {
        recommendAdapter = new HomeRecommendAdapter(R.layout.adapter_home_shop, mList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerHomeHotSale.setLayoutManager(manager);
        recyclerHomeHotSale.setAdapter(recommendAdapter);
        recyclerHomeHotSale.addItemDecoration(
                new GridSpacingItemDecoration(DensityUtil.dp2px(16), DensityUtil.dp2px(8), DensityUtil.dp2px(16)));
        // Type "1" opens OptimizationDetailsActivity and type "3" opens TaoBaoDetailsActivity,
        // each with the item id as the "id" extra; any other type does nothing on tap.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            if ("1".equals(mList.get(position).getType())) {
                intent = new Intent(mContext, OptimizationDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            } else if ("3".equals(mList.get(position).getType())) {
                intent = new Intent(mContext, TaoBaoDetailsActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            }

        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh goes back to page 1 so its response replaces the list; load-more reuses the
            // page advanced by the last success.
            mPage = 1;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false, true));
    }

    private void setDialogShow(boolean isShow) {
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * While mPage is still 1 the request may have come from either listener, because load-more
     * before any success also asks for page 1, so both indicators are finished. mLlytNoData is
     * null once the bindings have been cleared, in which case the method returns without touching
     * it; any exception is printed and dropped.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isShowNoData) {
        try {
            if (isDialogShow) {//如果dialog显示了，现在就需要关掉
                StyledDialogUtils.getInstance().dismissLoading();
            }
            if (isRefresh) {//如果是刷新控件显示的
                if (mPage == 1) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            // The empty view appears only when the first page fails with nothing listed, so a
            // failed refresh or load-more keeps the items already shown.
            if (isShowNoData && mPage == 1 && mList.isEmpty()) {
                if (mLlytNoData == null) {
                    return;
                }
                mLlytNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after each successful response and hides the empty view whenever at least one product
     * is listed.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isDialogShow selects the loading dialog and isRefresh the refresh indicators; the callback
     * captures both so that it closes the matching feedback.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_SHOP_LIST)
                .addParam("type", type)
                .addParam("user_id", MyApplication.mPreferenceProvider.getUId() == null ? "" : MyApplication.mPreferenceProvider.getUId())
                .addParam("page", mPage + "")
                .addParam("page_size", "10")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        try {
                            // Runs before mPage advances, so the indicators are finished for the
                            // page that was requested.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            List<HomeRecommendBean> bannerBeans = JSONUtils.jsonString2Beans(data, HomeRecommendBean.class);
                            // Fewer than 10 items marks the last page; for example, a page of 7
                            // stops further load-more. A null parse result keeps the list and
                            // mPage as they are.
                            if (bannerBeans != null && bannerBeans.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (bannerBeans != null) {
                                if (mPage == 1) {
                                    mList.clear();
                                    mList.addAll(bannerBeans);
                                    recommendAdapter.notifyDataSetChanged();
                                } else {
                                    // Example: 20 items are shown and 10 arrive, so the copy holds
                                    // 20, mList becomes 30, and 10 insertions at position 20 are
                                    // reported.
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(bannerBeans);
                                    recommendAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // Advances only after a non-null page, so an error, a failure or a
                                // null parse asks for the same page again next time.
                                mPage++;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Failure paths pass true so that an empty first page shows the empty
                        // view.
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
    protected void onDestroy() {
        super.onDestroy();
        intent = null;
    }
}
